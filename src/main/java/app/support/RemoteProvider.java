package app.support;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Another app's content provider, asked through the content resolver.
 */
public final class RemoteProvider {
    public static final RemoteProviderCompanion Companion = new RemoteProviderCompanion();
    public final ContentResolver resolver;

    public RemoteProvider(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * The rows at the content address, or null when no provider answers.
     */
    public Object query(String uri) {
        return this.resolver.query(Uri.parse(uri), null, null, null, null);
    }
}
