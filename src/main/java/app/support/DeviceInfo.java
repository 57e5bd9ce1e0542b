/*
 * Mostly one-line static wrappers that each reach a single Android platform method or constant,
 * with no state of their own. Two helpers cast untyped objects to ApplicationExitInfo or
 * InstallSourceInfo, and a ClassCastException is thrown if the object is of another type.
 * getLauncherInstallSource looks up the install source of a fixed package name. It rethrows the
 * lookup's checked failure without declaring it. noOp does nothing.
 */
package app.support;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.media.RouteDiscoveryPreference;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.ext.SdkExtensions;
import android.telephony.TelephonyDisplayInfo;
import android.view.Display;
import android.view.accessibility.AccessibilityNodeInfo;

import dralalio.launcher.themes.ThemesActivity;

import java.util.List;

public abstract class DeviceInfo
{
    /**
     * Returns the vibrator's answer for each effect id in the array, in the same order.
     */
    public static int[] areEffectsSupported(final Vibrator vibrator, final int[] array) {
        return vibrator.areEffectsSupported(array);
    }

    public static int getOverrideNetworkType(final TelephonyDisplayInfo displayInfo) {
        return displayInfo.getOverrideNetworkType();
    }

    /**
     * Adds the primitive at full scale, 1.0f, with no delay.
     */
    public static void addUnitPrimitive(final VibrationEffect.Composition composition, final int primitiveId) {
        composition.addPrimitive(primitiveId, 1.0f);
    }

    public static void noOp() {
    }

    public static VibrationEffect.Composition startComposition() {
        return VibrationEffect.startComposition();
    }

    /**
     * Always adds PRIMITIVE_CLICK; only its scale and delay vary.
     */
    public static void addClickPrimitive(final VibrationEffect.Composition composition, final float scale, final int delay) {
        composition.addPrimitive(VibrationEffect.Composition.PRIMITIVE_CLICK, scale, delay);
    }

    public static void addPrimitiveWithScale(final VibrationEffect.Composition composition, final int primitiveId, final float scale, final int delay) {
        composition.addPrimitive(primitiveId, scale, delay);
    }

    public static ApplicationExitInfo toApplicationExitInfo(final Object o) {
        return (ApplicationExitInfo) o;
    }

    /**
     * A null package name, pid 0 and maxNum 0 ask for every recorded exit of the calling app's own
     * package.
     */
    public static List getHistoricalProcessExitReasons(final ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static int getReason(final ApplicationExitInfo applicationExitInfo) {
        return applicationExitInfo.getReason();
    }

    public static String getInitiatingPackageName(final InstallSourceInfo installSourceInfo) {
        return installSourceInfo.getInitiatingPackageName();
    }

    public static String getInstallingPackageName(final InstallSourceInfo installSourceInfo) {
        return installSourceInfo.getInstallingPackageName();
    }

    public static String getOriginatingPackageName(final InstallSourceInfo installSourceInfo) {
        return installSourceInfo.getOriginatingPackageName();
    }

    public static AccessibilityNodeInfo.AccessibilityAction getImeEnterAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
    }

    public static String getReleaseOrCodename() {
        return Build.VERSION.RELEASE_OR_CODENAME;
    }

    /**
     * Reads the extension version for the S release level.
     */
    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }

    public static InstallSourceInfo toInstallSourceInfo(final Object o) {
        return (InstallSourceInfo) o;
    }

    /**
     * The false argument is the builder's active-scan flag.
     */
    public static RouteDiscoveryPreference.Builder newRouteDiscoveryBuilder(final RouteFeatures routeFeatures) {
        return new RouteDiscoveryPreference.Builder(routeFeatures, false);
    }

    public static RouteDiscoveryPreference buildRouteDiscoveryPreference(final RouteDiscoveryPreference.Builder builder) {
        return builder.build();
    }

    public static String getParentChannelId(final NotificationChannel notificationChannel) {
        return notificationChannel.getParentChannelId();
    }

    public static String getAttributionTag(final Context context) {
        return context.getAttributionTag();
    }

    public static Display getActivityDisplay(final ThemesActivity themesActivity) {
        return themesActivity.getDisplay();
    }

    /**
     * A missing package raises PackageManager.NameNotFoundException, a checked exception. It
     * reaches the caller unchanged, though this method declares no checked exceptions.
     */
    public static InstallSourceInfo getLauncherInstallSource(final PackageManager packageManager) {
        try {
            return packageManager.getInstallSourceInfo("dralalio.launcher");
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable
        // propagates. The call site infers T as RuntimeException, and writing throw there tells
        // the compiler the path ends.
        throw (T) thrown;
    }
}
