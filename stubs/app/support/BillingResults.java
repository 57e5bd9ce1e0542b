package app.support;

/**
 * Stand-in for Play Billing's results: the one of a call that the store can't take, as it isn't
 * connected.
 */
public final class BillingResults {
    public static final BillingResult OUTCOME = new BillingResult(-1, "Service disconnected");

    private BillingResults() {
    }
}
