/*
 * Static wrappers that forward to newer Android platform calls: the back-invocation dispatcher,
 * PackageInfoFlags, typed Bundle.getParcelable and accessibility node queries. They let callers
 * hold the dispatcher and callback as plain Object. The register and unregister calls cast those
 * arguments back, so callers should pass the dispatcher from getBackDispatcher and the same
 * callback instance to both.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class BackCompat {
  public static void registerBackCallback(Object task, Object callback) {
    ((OnBackInvokedDispatcher) task)
        .registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, (OnBackInvokedCallback) callback);
  }

  public static PackageInfo getOwnPackageInfo(PackageManager manager, Context context) throws PackageManager.NameNotFoundException {
    PackageManager.PackageInfoFlags flags;
    String packageName = context.getPackageName();
    // Flags of 0 ask for no optional PackageInfo fields.
    flags = PackageManager.PackageInfoFlags.of(0);
    // Throws NameNotFoundException if the package cannot be found.
    return manager.getPackageInfo(packageName, flags);
  }

  public static Object getParcelable(String key, Bundle bundle) {
    return bundle.getParcelable(key, Parcelable.class);
  }

  public static boolean isTextSelectable(AccessibilityNodeInfo nodeInfo) {
    return nodeInfo.isTextSelectable();
  }

  public static String getNodeUniqueId(AccessibilityNodeInfo nodeInfo) {
    return nodeInfo.getUniqueId();
  }

  public static void unregisterBackCallback(Object task, Object callback) {
    ((OnBackInvokedDispatcher) task)
        .unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
  }

  public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
    return activity.getOnBackInvokedDispatcher();
  }
}
