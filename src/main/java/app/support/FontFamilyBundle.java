package app.support;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontRequest;

/**
 * A font family fetched from a font provider: the request, the request tried when it fails (or
 * null), the fetch strategy, the timeout in milliseconds and the system family to use instead (or
 * null).
 */
public final class FontFamilyBundle implements FontResourcesParserCompat.FamilyResourceEntry {
    public final FontRequest request;
    public final FontRequest fallbackRequest;
    public final int fetchStrategy;
    public final int timeout;
    public final String systemFontFamilyName;

    public FontFamilyBundle(FontRequest request, FontRequest fallbackRequest, int fetchStrategy, int timeout,
            String systemFontFamilyName) {
        this.request = request;
        this.fallbackRequest = fallbackRequest;
        this.fetchStrategy = fetchStrategy;
        this.timeout = timeout;
        this.systemFontFamilyName = systemFontFamilyName;
    }
}
