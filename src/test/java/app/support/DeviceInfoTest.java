package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.RouteDiscoveryPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DeviceInfo's wrappers on the platform itself.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void routeDiscoveryAsksForTheFeaturesPassively() {
        RouteFeatures features = new RouteFeatures();
        features.add("android.media.route.feature.LIVE_AUDIO");
        RouteDiscoveryPreference preference = DeviceInfo.buildRouteDiscoveryPreference(DeviceInfo.newRouteDiscoveryBuilder(features));
        assertEquals(features, preference.getPreferredFeatures());
        assertFalse(preference.shouldPerformActiveScan());
    }

    @Test
    public void theLaunchersInstallSourceFailsUncheckedWhenItIsNotInstalled() {
        PackageManager packageManager = context.getPackageManager();
        assertThrows(PackageManager.NameNotFoundException.class, () -> DeviceInfo.getLauncherInstallSource(packageManager));
    }
}
