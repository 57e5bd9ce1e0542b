package app.support;

import dralalio.launcher.ui.BaseActivity;

/**
 * Holds the app's billing.
 */
public final class BillingHolder {
    public final BillingWrapper billing;

    public BillingHolder(BillingWrapper billing) {
        this.billing = billing;
    }

    /**
     * Has the app store show its messages about purchases (such as a failed payment) over activity.
     */
    public void showInAppMessages(BaseActivity activity) {
        TaskContinuation.run(activity, new TaskContinuation(this, null, 18));
    }
}
