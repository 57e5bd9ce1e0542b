package app.support;

import android.os.Process;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dralalio.launcher.R;
import dralalio.launcher.ui.BaseActivity;

/**
 * Binds, opens and selects the entry rows of a list, whose records are MenuItemData. A long press
 * selects a row and opens its details menu; the row is let go when the menu closes.
 */
public final class ItemManager {
    public final BaseActivity activity;
    public final ItemAdapter adapter;
    public final boolean reorderable;
    public final Set<Object> selection = new HashSet<>();

    public ItemManager(BaseActivity activity, ItemAdapter adapter, boolean reorderable) {
        this.activity = activity;
        this.adapter = adapter;
        this.reorderable = reorderable;
    }

    public boolean contains(PurchaseRecord record) {
        return this.selection.contains(record);
    }

    /**
     * Fills the row's views from the record; a disabled row is dimmed, a selected one activated.
     */
    public void bind(PurchaseEntry entry, EntrySource source, PurchaseRecord record, ItemSection section, EntryViewHolder holder,
            boolean compact, boolean enabled, boolean animate) {
        holder.label.setText(((MenuItemData) record).label);
        holder.itemView.setTag(record);
        holder.itemView.setAlpha(enabled ? 1f : 0.5f);
        holder.itemView.setActivated(contains(record));
    }

    public boolean sameSettings(ItemManager other) {
        return this.reorderable == other.reorderable;
    }

    public boolean sameState(ItemManager other) {
        return this.selection.equals(other.selection);
    }

    public void open(PurchaseRecord record, View view, boolean animate) {
        this.activity.launchMenuItem((MenuItemData) record);
    }

    /**
     * Selects the row of the view and opens the details menu of its app, where it names one.
     */
    public static boolean showMenu(ItemManager manager, QuietModeState state, View view) {
        MenuItemData record = (MenuItemData) view.getTag();
        // A shortcut's row that names no activity has no app to show the details of.
        if (record.intent.getComponent() == null) {
            return false;
        }
        BaseActivity context = manager.activity;
        CacheRef app = new CacheRef(context, new AppUser(record.intent.getComponent().getPackageName(), Process.myUserHandle()),
                record.intent.getComponent(), record.label);
        List<DetailsItem> items = new ArrayList<>();
        DetailsAction[] actions = {DetailsAction.APP_INFO, DetailsAction.USAGE_STATS, DetailsAction.ADD_TO_CATEGORY, DetailsAction.EDIT,
                DetailsAction.BLACKLIST_ADD, DetailsAction.UNINSTALL, DetailsAction.SETTINGS};
        int[] labels = {R.string.app_options_info, R.string.app_usage, R.string.add_to_category, R.string.edit, R.string.hide, R.string.uninstall,
                R.string.pref_title};
        for (int i = 0; i < actions.length; i++) {
            items.add(new DetailsItem(actions[i], context.getString(labels[i]), true, false, false));
        }
        manager.select(record, true);
        new ArgSetupScope(context, app, items, () -> manager.select(record, false)).show();
        return true;
    }

    /**
     * Puts the record in the selection or takes it out, and binds its row again.
     */
    public void select(Object record, boolean selected) {
        if (selected ? this.selection.add(record) : this.selection.remove(record)) {
            for (int i = 0; i < this.adapter.items.size(); i++) {
                Object item = this.adapter.items.get(i);
                if (item instanceof ViewItemController && ((ViewItemController) item).record.equals(record)) {
                    this.adapter.notifyItemChanged(i);
                }
            }
        }
    }
}
