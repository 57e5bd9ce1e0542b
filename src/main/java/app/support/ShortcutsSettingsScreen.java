/*
 * Shows the shortcut picker as settings rows. createLayout makes and loads one ShortcutPreview the
 * first time and hands it to the activity, and createScreen turns that preview's current rows into
 * preference items. A tap runs the row's click action, which rebuilds the preview's rows, then
 * refreshes the activity so the page is shown again from them.
 */
package app.support;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortcuts page: the rows of its ShortcutPreview, which is loaded when the page is shown; a
 * row's tap runs its click and shows the page again.
 */
public final class ShortcutsSettingsScreen extends SettingsScreen {
    public ShortcutPreview preview;

    public ShortcutsSettingsScreen(IInstalledAppStore appStore) {
        super(appStore, "KEY_SCREEN_SHORTCUTS");
    }

    @Override
    public ScreenLayout createLayout(SettingsActivity activity, LayoutParent layoutParent) {
        // The preview is made only once, so its expanded group (packageFilter) survives later
        // layouts.
        if (this.preview == null) {
            this.preview = new ShortcutPreview(activity, new AppDatabase(activity.getDatabase()));
            this.preview.load();
        }
        activity.setShortcutPreview(this.preview);
        return super.createLayout(activity, layoutParent);
    }

    @Override
    public ScreenModel createScreen(SettingsActivity activity, ScreenBuilder parent) {
        ScreenBuilder screen = PreferenceItems.subScreen(parent, this.key, R.string.pref_shortcuts, R.drawable.ic_ip_act_launch);
        // Until createLayout has made the preview, the page has no rows.
        for (Object row : this.preview == null ? new ArrayList<>() : this.preview.rows) {
            PreferenceItem item;
            if (row instanceof ShortcutHeaderItem) {
                item = new PreferenceItem("KEY_HOME_SHORTCUTS");
                item.titleRes = R.string.pref_home_shortcuts;
                List<String> labels = new ArrayList<>();
                for (ShortcutListItem shortcut : ((ShortcutHeaderItem) row).slots) {
                    labels.add(shortcut.label);
                }
                // Two home-screen shortcuts labelled A and B give the summary "A, B"; none gives
                // the pref_home_shortcuts_none text.
                item.summary = labels.isEmpty() ? this.context.getText(R.string.pref_home_shortcuts_none)
                        : String.join(", ", labels);
            } else if (row instanceof ShortcutActionItem) {
                item = new PreferenceItem("KEY_ADD_SHORTCUT");
                item.titleRes = ((ShortcutActionItem) row).titleRes;
                item.summaryRes = ((ShortcutActionItem) row).descriptionRes;
            } else if (row instanceof ShortcutItem) {
                ShortcutItem group = (ShortcutItem) row;
                // A group row is keyed by its app entry's detail, and its summary is the plural
                // for its shortcut count; with 3 shortcuts, quantity 3 is used.
                item = new PreferenceItem(group.slots.detail);
                item.title = group.slots.name;
                item.summary = this.context.getResources().getQuantityString(R.plurals.shortcut_count,
                        group.iconCache.size(), group.iconCache.size());
                item.onClick = host -> click(activity, group.onClick, group);
            } else {
                // Every other row is taken as a leaf; another row type would make this cast throw.
                ShortcutLeafItem leaf = (ShortcutLeafItem) row;
                // Joining detail and name gives two shortcuts of one app distinct keys.
                item = new PreferenceItem(leaf.entry.detail + "#" + leaf.entry.name);
                item.title = leaf.entry.name;
                item.onClick = host -> click(activity, leaf.onClick, leaf);
            }
            screen.addItem(item);
        }
        return PreferenceItems.finish(screen);
    }

    private static Object click(SettingsActivity activity, Executable onClick, Object row) {
        // The action runs before the refresh, so the page is built from the rows that the action
        // replaced.
        onClick.invoke(row);
        activity.refresh();
        return UnitValue.INSTANCE;
    }
}
