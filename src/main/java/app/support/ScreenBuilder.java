package app.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a screen's rows and the screens nested in it, in the order they are added; build makes
 * the screen's model.
 */
public final class ScreenBuilder {
    public final ScreenBuilder parent;
    public final String key;
    public int titleRes;
    public int iconRes;
    public CharSequence title;
    public boolean hasDividers = true;
    /** True: the screen opens from a row of its parent; false: its rows stand in the parent. */
    public boolean isSubScreen;
    public final List<Object> entries = new ArrayList<>();

    public ScreenBuilder(ScreenBuilder parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    public void addItem(PreferenceItem item) {
        this.entries.add(item);
    }

    public void addScreen(ScreenModel screen) {
        this.entries.add(screen);
    }

    public ScreenModel build() {
        return new ScreenModel(this.key, this.titleRes, this.title, this.iconRes, this.hasDividers, this.isSubScreen,
                new ArrayList<>(this.entries));
    }
}
