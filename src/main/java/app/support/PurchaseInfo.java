package app.support;

/**
 * One row of the Purchase table: the token that keys it, the product bought, when, the store's
 * order id, the signed proof of the purchase (or null) and its flags.
 */
public final class PurchaseInfo {
    public final String purchaseToken;
    public final String sku;
    public final long purchaseTime;
    public final String orderId;
    public final String jwt;
    public final int flags;

    public PurchaseInfo(String purchaseToken, String sku, long purchaseTime, String orderId, String jwt, int flags) {
        this.purchaseToken = purchaseToken;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.orderId = orderId;
        this.jwt = jwt;
        this.flags = flags;
    }

    /**
     * The purchase token, the table's primary key.
     */
    public String getKey() {
        return this.purchaseToken;
    }
}
