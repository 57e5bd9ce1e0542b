package app.support;

/**
 * A theme that was found.
 */
public final class ThemeResult {
    public final ThemeEntry entry;

    public ThemeResult(ThemeEntry entry) {
        this.entry = entry;
    }
}
