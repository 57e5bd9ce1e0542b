package app.support;

/**
 * A settings row: its title, icon and summary, given as text or as resources, and what a tap
 * runs (an Executable given the SettingsActivity). A switch row stores its state in preference,
 * then hands it to onToggle.
 */
public final class PreferenceItem {
    public final String key;
    public int titleRes;
    public int iconRes;
    public int summaryRes;
    public CharSequence title;
    public CharSequence summary;
    public Executable onClick;
    public BooleanPreference preference;
    public ArgFunction onToggle;

    public PreferenceItem(String key) {
        this.key = key;
    }
}
