package app.support;

/**
 * The two seeds that request ids are hashed with.
 */
public final class HashSeeds {
    public final byte[] seedA;
    public final byte[] seedB;

    public HashSeeds(byte[] seedA, byte[] seedB) {
        this.seedA = seedA;
        this.seedB = seedB;
    }
}
