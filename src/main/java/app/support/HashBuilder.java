package app.support;

/**
 * Builds state hashes.
 */
public final class HashBuilder {
    /**
     * The hash of the payload; the other arguments are the defaults (mask) of the callers.
     */
    public static HashResult takeLimit(HashBuilder builder, HashContext context, int start, StringBuilder payload,
            int offset, int count, Object extra, HashLimit limit, int mask) {
        return new HashResult(Integer.toHexString(payload.toString().hashCode()));
    }
}
