package app.support;

import java.util.List;

/** A built screen: its title and icon, and its entries, each a PreferenceItem or a nested ScreenModel. */
public final class ScreenModel {
    public final String key;
    public final int titleRes;
    public final CharSequence title;
    public final int iconRes;
    public final boolean hasDividers;
    public final boolean isSubScreen;
    public final List<Object> entries;

    public ScreenModel(String key, int titleRes, CharSequence title, int iconRes, boolean hasDividers,
            boolean isSubScreen, List<Object> entries) {
        this.key = key;
        this.titleRes = titleRes;
        this.title = title;
        this.iconRes = iconRes;
        this.hasDividers = hasDividers;
        this.isSubScreen = isSubScreen;
        this.entries = entries;
    }

    /** This screen or the nested one with the key, or null. */
    public ScreenModel find(String key) {
        if (key.equals(this.key)) {
            return this;
        }
        for (Object entry : this.entries) {
            ScreenModel found = entry instanceof ScreenModel ? ((ScreenModel) entry).find(key) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
