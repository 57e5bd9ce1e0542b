package app.support;

import android.content.SharedPreferences;
import android.util.Base64;

/**
 * A value that the launcher's settings give, empty while they are not set: the text of one
 * setting, or for two settings the HashSeeds of their Base64 texts.
 */
public final class ConfigPair {
    /**
     * The settings that the values are read from; null until the server's client is made.
     */
    public static SharedPreferences settings;
    public final String[] keys;

    public ConfigPair(String... keys) {
        this.keys = keys;
    }

    public Object getValue() {
        String[] texts = new String[this.keys.length];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = settings == null ? "" : settings.getString(this.keys[i], "");
        }
        return texts.length == 1 ? texts[0] : new HashSeeds(Base64.decode(texts[0], Base64.DEFAULT), Base64.decode(texts[1], Base64.DEFAULT));
    }
}
