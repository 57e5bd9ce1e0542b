package app.support;

/**
 * Stand-in for Google Play Billing's BillingResult (the billing library is not served here): the
 * response code of a billing call and its debug message. Like the library's, it compares by
 * identity.
 */
public final class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + this.responseCode + ", Debug Message: " + this.debugMessage;
    }
}
