package app.support;

public final class Constants {
    /**
     * The text that a request's hashed id starts with.
     */
    public static final ConfigPair BASE_PREFIX = new ConfigPair("niagarald_signing_prefix");

    private Constants() {
    }
}
