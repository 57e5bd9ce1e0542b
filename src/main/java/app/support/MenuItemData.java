package app.support;

import android.content.Intent;
import android.text.TextUtils;

import java.util.Objects;

/**
 * An entry that the user picked: its label and the intent that opens it.
 */
public final class MenuItemData implements PurchaseRecord {
    public final CharSequence label;
    public final Intent intent;

    public MenuItemData(CharSequence label, Intent intent) {
        this.label = label;
        this.intent = intent;
    }

    /**
     * Two entries are one when they have the same label and open the same component.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof MenuItemData && TextUtils.equals(this.label, ((MenuItemData) other).label)
                && Objects.equals(this.intent.getComponent(), ((MenuItemData) other).intent.getComponent());
    }

    @Override
    public int hashCode() {
        return Objects.hash(String.valueOf(this.label), this.intent.getComponent());
    }
}
