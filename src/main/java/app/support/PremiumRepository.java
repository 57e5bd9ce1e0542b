package app.support;

/** The user's Pro state, as the app store's billing answers it. */
public final class PremiumRepository implements IIsPremiumChecker {
    public final PurchaseHost purchaseHost;

    public PremiumRepository(PurchaseHost purchaseHost) {
        this.purchaseHost = purchaseHost;
    }

    public PremiumState getState() {
        return new PremiumState(this.purchaseHost.entitlements().getEntitled());
    }
}
