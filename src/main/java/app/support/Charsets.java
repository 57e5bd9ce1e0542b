package app.support;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset that the launcher's texts are written and hashed in: UTF-8.
 */
public final class Charsets {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
    public static final Charset ENCODING = DEFAULT;

    private Charsets() {
    }
}
