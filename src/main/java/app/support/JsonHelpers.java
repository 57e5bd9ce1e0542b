package app.support;

import kotlinx.serialization.json.JsonElement;

/**
 * Checks on JSON elements read with kotlinx.serialization.json.
 */
public final class JsonHelpers {
    private JsonHelpers() {
    }

    /**
     * Fails: the element is not of the named kind. The message is the one kotlinx's own
     * jsonArray/jsonObject accessors give.
     */
    public static void expect(JsonElement element, String kind) {
        throw new IllegalArgumentException("Element " + element.getClass() + " is not a " + kind);
    }
}
