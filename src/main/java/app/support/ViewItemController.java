/*
 * List item that binds a purchase entry into an EntryViewHolder and routes clicks. Its selection,
 * drag and comparison state come from the item manager in its ItemContext. An enabled item applies
 * the manager's selection to the screen's selection handler and then opens the record, while a
 * disabled item passes the click to the listener. Content equality needs the superclass check to
 * pass, equal enabled flags, and matching manager settings and state.
 */
package app.support;

import android.view.View;

public final class ViewItemController extends ListItem implements BindableItem, ClickableItem {
    public final boolean enabled;
    public final PurchaseEntry entry;
    public final int flags;
    public final ItemContext holder;
    public final ItemListener listener;
    public final QuietModeState state;
    public final EntrySource source;
    public final PurchaseRecord record;
    public final EntryType type;

    public ViewItemController(ItemContext itemContext, EntryType entryType, ItemListener itemListener, boolean enabled, PurchaseEntry purchaseEntry, EntrySource entrySource, QuietModeState quietModeState, PurchaseRecord purchaseRecord) {
        super(65, itemContext.section.key);
        this.holder = itemContext;
        this.type = entryType;
        this.listener = itemListener;
        this.enabled = enabled;
        this.entry = purchaseEntry;
        this.source = entrySource;
        this.state = quietModeState;
        this.record = purchaseRecord;
        // Drag flags are fixed at construction: 3 when the manager is reorderable, otherwise 0. A
        // later change to reorderable is not reflected.
        this.flags = this.holder.manager.reorderable ? 3 : 0;
    }

    @Override
    public final int getDragFlags() {
        return this.flags;
    }

    @Override
    public final boolean isSelected(int position) {
        // Ignores position; selection depends only on whether the manager contains this record.
        return this.holder.manager.contains(this.record);
    }

    @Override
    public final ItemType getType() {
        return type;
    }

    @Override
    public final void bind(ItemViewHolder viewHolder) {
        // Only an EntryViewHolder can be bound, and the two literal false flags are the same on
        // every bind.
        if (!(viewHolder instanceof EntryViewHolder)) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            this.holder.manager.bind(this.entry, this.source, this.record, this.holder.section, (EntryViewHolder) viewHolder, false, this.enabled, false);
        }
    }

    @Override
    public final int compareTo(Object other) {
        return MessageFormatter.compare(this, (ListItem) other);
    }

    @Override
    public final boolean isContentEqual(AdapterItem listItem) {
        // Callers must compare only with another ViewItemController; any other type throws.
        if (!(listItem instanceof ViewItemController)) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            boolean equal;
            if (super.isContentEqual(listItem)) {
                ViewItemController other = (ViewItemController) listItem;
                boolean enabled = this.enabled;
                ItemManager manager = this.holder.manager;
                ItemManager otherManager = other.holder.manager;
                equal = enabled == other.enabled && manager.sameSettings(otherManager) && manager.sameState(otherManager);
            } else {
                equal = false;
            }
            return equal;
        }
    }

    @Override
    public final boolean onLongClick(LongClickHost longClickHost, ItemViewHolder viewHolder, View view) {
        // A menu opens only when the global menus flag is on and showMenu returns true; otherwise
        // the long click reports false.
        return Features.menusEnabled && ItemManager.showMenu(this.holder.manager, this.state, view);
    }

    @Override
    public final void onClick(ClickHost clickHost, ItemViewHolder viewHolder, View view) {
        if (this.enabled) {
            ((SelectionHandler) ((LauncherClickHost) clickHost).screen.selectionHandler).apply(this.holder.manager.selection);
            this.holder.manager.open(this.record, view, true);
        } else {
            this.listener.onItemClicked(this);
        }
    }
}
