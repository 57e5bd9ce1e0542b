package app.support;

/**
 * The launcher's side of the app store's billing: the client it talks to.
 */
public final class BillingWrapper {
    public final PlayBillingClient client;

    public BillingWrapper(PlayBillingClient client) {
        this.client = client;
    }
}
