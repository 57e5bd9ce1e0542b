package app.support;

public final class DialogMessages {
    private DialogMessages() {
    }

    /**
     * Appends the text and then the ending to the builder and returns the whole.
     */
    public static String buildMessage(StringBuilder builder, String text, String end) {
        return builder.append(text).append(end).toString();
    }

    /**
     * An int-coded section holds its SectionMode ordinal plus one (0 stands for none); this gives
     * the ordinal back.
     */
    public static int ordinal(int section) {
        return section - 1;
    }

    /**
     * The entries gathered in the scope, as one format.
     */
    public static EntryGroup build(CollectorScope scope) {
        return new EntryGroup(scope.collector.items);
    }
}
