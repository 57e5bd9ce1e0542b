package app.support;

/**
 * Type of AlpnProtocolNegotiator.INSTANCE, its shared companion; no member of it is read.
 */
public final class ProtocolMode {
}
