package app.support;

import okhttp3.Headers;

/**
 * The named values that a request carries as headers.
 */
public final class IdRegistry {
    public final Headers.Builder headers = new Headers.Builder();

    public void register(String name, String value) {
        this.headers.set(name, value);
    }
}
