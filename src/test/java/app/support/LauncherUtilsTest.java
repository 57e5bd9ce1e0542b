/*
 * Checks LauncherUtils.isAppLink: http and https on two accepted hosts pass under the app-link
 * path. An upper-case path, another host, another scheme or no path at all fail.
 */
package app.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {
    @Test
    public void appLinksAreHttpOnTheVendorHostsUnderAppLink() {
        assertTrue(LauncherUtils.isAppLink(Uri.parse("https://vendor-site.example/app-link/open")));
        assertTrue(LauncherUtils.isAppLink(Uri.parse("http://vendor-mirror.example/app-link/")));
        // The path match is case-sensitive, so upper case fails even on an accepted host.
        assertFalse(LauncherUtils.isAppLink(Uri.parse("https://vendor-site.example/APP-LINK/open")));
        assertFalse(LauncherUtils.isAppLink(Uri.parse("https://elsewhere.example/app-link/open")));
        assertFalse(LauncherUtils.isAppLink(Uri.parse("ftp://vendor-site.example/app-link/open")));
        assertFalse(LauncherUtils.isAppLink(Uri.parse("https://vendor-site.example")));
    }
}
