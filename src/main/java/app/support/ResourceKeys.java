package app.support;

public final class ResourceKeys {
    private ResourceKeys() {
    }

    /** A local theme's key is a JSON object (ThemeSelection); any other key names a package. */
    public static boolean isLocal(String key) {
        return key.startsWith("{");
    }
}
