/*
 * Hashes a byte array with SHA-256 and returns the 32-byte digest as 64 lower-case hex characters.
 */
package app.support;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Digests {
    private Digests() {
    }

    /**
     * The SHA-256 digest of the bytes, in lower-case hex.
     */
    public static Object hash(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            // The formatter treats a Byte as unsigned, so -1 prints as ff and 10 as 0a, giving
            // exactly two characters per byte.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
