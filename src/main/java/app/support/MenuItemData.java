package app.support;

import android.content.Intent;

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
}
