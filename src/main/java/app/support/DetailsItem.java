package app.support;

/**
 * An entry of a details menu: its action and label; a checkbox entry also holds whether it is
 * checked.
 */
public final class DetailsItem {
    public final DetailsAction action;
    public final CharSequence label;
    public final boolean enabled;
    public final boolean checkable;
    public boolean checked;

    public DetailsItem(DetailsAction action, CharSequence label, boolean enabled, boolean checkable, boolean checked) {
        this.action = action;
        this.label = label;
        this.enabled = enabled;
        this.checkable = checkable;
        this.checked = checked;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Flips the entry, and the checkbox of its row.
     */
    public void select(DragItem row) {
        this.checked = !this.checked;
        ((EntryHolder) row).checkBox.setChecked(this.checked);
    }
}
