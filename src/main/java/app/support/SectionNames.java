package app.support;

/**
 * Names of the int-coded sections (a SectionMode ordinal plus one, see DialogMessages.ordinal).
 */
public final class SectionNames {
    private SectionNames() {
    }

    public static String nameOf(int section) {
        return SectionMode.values()[DialogMessages.ordinal(section)].name();
    }
}
