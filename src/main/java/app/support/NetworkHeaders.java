/*
 * Wraps a map from header names to lists of values. Lookup lowercases the requested name, and
 * equality and hashing are based on the map. INSTANCE is a shared empty header set that cannot be
 * modified.
 */
package app.support;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class NetworkHeaders {
    public static final NetworkHeaders INSTANCE = new NetworkHeaders(Collections.unmodifiableMap(new LinkedHashMap()));
    public final Map headers;

    public NetworkHeaders(Map headers) {
        this.headers = headers;
    }

    public final String getHeader(String name) {
        // Locale.ROOT keeps lowercasing the same on every device locale. Keys must be stored
        // lowercase: for "Content-Type" the query becomes "content-type", so a key stored with
        // capitals never matches.
        String key = name.toLowerCase(Locale.ROOT);
        List values = (List) this.headers.get(key);
        // A missing name returns null, and a present but empty list also returns null through
        // lastOrNull.
        if (values != null) {
            // When a header has several values, lastOrNull decides which one is returned.
            return (String) CollectionsKt.lastOrNull(values);
        }
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkHeaders)) {
            return false;
        }
        NetworkHeaders other = (NetworkHeaders) o;
        if (!Equality.areEqual(this.headers, other.headers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same map that equals compares, so equal instances produce equal hash codes.
        return this.headers.hashCode();
    }

    @Override
    public final String toString() {
        return "NetworkHeaders(data=" + this.headers + ")";
    }
}
