package app.support;

/**
 * An entry whose value is written with its sign; the offset hours step writes it.
 */
public final class MappedEntry {
    public final ValueEntry entry;

    public MappedEntry(ValueEntry entry) {
        this.entry = entry;
    }
}
