package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The API 33 helpers of ApiCompat and BackCompat on the platform itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCompatTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void durationListenerRegistersOnceAndUnregisters() {
        ValueAnimator.DurationScaleChangeListener listener = scale -> { };
        assertEquals(ValueAnimator.getDurationScale(), ApiCompat.getDurationScale(), 0f);
        assertTrue(ApiCompat.registerDurationListener(listener));
        assertFalse(ApiCompat.registerDurationListener(listener));
        assertTrue(ApiCompat.unregisterDurationListener(listener));
        assertFalse(ApiCompat.unregisterDurationListener(listener));
        ApiCompat.registerDurationObserver(listener);
        assertTrue(ApiCompat.unregisterDurationListener(listener));
    }

    @Test
    public void typedBundleReadsGiveNullForAnotherType() {
        Bitmap picture = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Bundle extras = new Bundle();
        extras.putParcelable("android.picture", picture);
        extras.putString("appWidgetPreview", "not a view");
        extras.putString("text", "plain");
        assertSame(picture, ApiCompat.getPicture(extras));
        assertNull(ApiCompat.getAppWidgetPreview(extras));
        assertNull(ApiCompat.getApplicationInfoParcel("android.picture", extras));
        assertSame(picture, BackCompat.getParcelable("android.picture", extras));
        assertNull(BackCompat.getParcelable("text", extras));
    }

    @Test
    public void backCallbacksRegisterWithOverlayOrDefaultPriorityAndUnregister() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity.getOnBackInvokedDispatcher(), ApiCompat.getActivityBackDispatcher(activity));
        assertSame(activity.getOnBackInvokedDispatcher(), BackCompat.getBackDispatcher(activity));
        Map<OnBackInvokedCallback, Integer> registered = new HashMap<>();
        OnBackInvokedDispatcher dispatcher = new OnBackInvokedDispatcher() {
            @Override
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) {
                registered.put(callback, priority);
            }

            @Override
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) {
                registered.remove(callback);
            }
        };
        OnBackInvokedCallback plain = () -> { };
        OnBackInvokedCallback overlay = () -> { };
        BackCompat.registerBackCallback(dispatcher, plain);
        ApiCompat.registerBackCallback(ApiCompat.toBackDispatcher(dispatcher), overlay);
        assertEquals(Integer.valueOf(OnBackInvokedDispatcher.PRIORITY_DEFAULT), registered.get(plain));
        assertEquals(Integer.valueOf(OnBackInvokedDispatcher.PRIORITY_OVERLAY), registered.get(overlay));
        ApiCompat.unregisterBackCallback(dispatcher, ApiCompat.toBackCallback(overlay));
        BackCompat.unregisterBackCallback(dispatcher, plain);
        assertTrue(registered.isEmpty());
    }

    @Test
    public void ownPackageInfoAndAccessibilityNodeDetails() throws Exception {
        assertEquals(context.getPackageName(), BackCompat.getOwnPackageInfo(context.getPackageManager(), context).packageName);
        AccessibilityNodeInfo node = new AccessibilityNodeInfo();
        node.setTextSelectable(true);
        node.setUniqueId("row-3");
        assertTrue(BackCompat.isTextSelectable(node));
        assertEquals("row-3", BackCompat.getNodeUniqueId(node));
    }
}
