package app.support;

import java.util.Objects;

import okhttp3.Headers;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }

    /**
     * Throws IllegalArgumentException unless name and value make a valid header (OkHttp's check).
     */
    public static void checkPair(String value, String name) {
        Headers.of(name, value);
    }
}
