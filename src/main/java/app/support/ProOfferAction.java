package app.support;

import android.content.Context;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;

/**
 * Shows the Pro offer: what Pro unlocks, with a way to restore a membership bought before. The app
 * store's billing decides whether the user holds Pro.
 */
public final class ProOfferAction implements Executable, Invokable {
    public final int id;
    public final ProOffer offer;

    public ProOfferAction(int id, ProOffer offer) {
        this.id = id;
        this.offer = offer;
    }

    @Override
    public Object invoke(Object activity) {
        ((SettingsActivity) activity).showDialog(this);
        return UnitValue.INSTANCE;
    }

    @Override
    public Object dispatch(Object arg) {
        ActivityHost host = (ActivityHost) arg;
        Context context = host.context;
        host.setTitle(this.offer.title);
        DialogUtils.setContent(host, this.offer.summary, 6);
        DialogUtils.showMessage(host, context.getText(R.string.restore_membership),
                (Executable) activity -> ((SettingsActivity) activity).showDialog(new PurchaseTask(9)), false, false,
                null, 62);
        host.addCancelButton(null);
        return UnitValue.INSTANCE;
    }
}
