package app.support;

/**
 * A type that a bound service also answers to; here only its class key is used.
 */
public interface PurchaseEntry {
}
