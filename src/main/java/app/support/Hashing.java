package app.support;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * How requests to the launcher's server are signed: the seeds that their ids are hashed with, the
 * digest (SHA-256) and the name of the header that carries the id.
 */
public final class Hashing {
    public static final ConfigPair SEEDS = new ConfigPair("niagarald_signing_seed_a", "niagarald_signing_seed_b");
    public static final ConfigPair NAMESPACE = new ConfigPair("niagarald_signing_header");
    public static final MessageDigest DIGEST;

    static {
        try {
            DIGEST = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Hashing() {
    }

    /**
     * Whether every signing value is set; requests are not signed until they are.
     */
    public static boolean isSet() {
        HashSeeds seeds = (HashSeeds) SEEDS.getValue();
        return !((String) Constants.BASE_PREFIX.getValue()).isEmpty() && !((String) NAMESPACE.getValue()).isEmpty()
                && seeds.seedA.length > 0 && seeds.seedB.length > 0;
    }
}
