package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The addresses of the legal and information pages, read from the preferences under
 * dralalio.launcher.key.LINK_ and the page's name; none is set by default, and a page without an
 * address does not open.
 */
public final class LegalLinks {
    public final SharedPreferences preferences;

    public LegalLinks(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Opens the page in a browser; false when its address is not set. */
    public boolean open(Context context, String page) {
        String address = this.preferences.getString("dralalio.launcher.key.LINK_" + page, "");
        if (address.isEmpty()) {
            return false;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        return true;
    }
}
