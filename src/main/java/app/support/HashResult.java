/*
 * Holds the hexadecimal text that HashBuilder.takeLimit produces, as one final value.
 */
package app.support;

/**
 * A state hash.
 */
public final class HashResult {
    public final String hash;

    public HashResult(String hash) {
        this.hash = hash;
    }
}
