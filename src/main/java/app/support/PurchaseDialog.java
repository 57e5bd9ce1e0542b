package app.support;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import dralalio.launcher.R;

/**
 * Tells the user that a feature comes with Pro.
 */
public final class PurchaseDialog {
    public final Context context;

    public PurchaseDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows the offer for the feature asked for from source.
     */
    public void showPurchase(Object source, int feature) {
        new AlertDialog.Builder(this.context).setTitle(R.string.pro_offer_title).setMessage(R.string.pro_feature_message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
