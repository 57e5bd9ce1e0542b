/*
 * Gathers one-line static helpers, each forwarding its arguments unchanged to a single Android
 * framework or Firebase call and returning that call's result. The class holds no state, and its
 * methods do not depend on each other, so they can be called in any order. The exceptions are the
 * register and unregister pairs, which must receive the same callback object, and the type check
 * that should come before its matching cast. Several helpers return Object or use raw types, so
 * callers must cast the results themselves.
 */
package app.support;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.security.NetworkSecurityPolicy;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SpinnerAdapter;
import android.widget.ThemedSpinnerAdapter;

import com.google.firebase.messaging.FirebaseMessagingService;

public abstract class PlatformApi {
    /**
     * Pair with unregisterAnimationCallback, passing the same callback instance so it can be
     * removed later.
     */
    public static void registerAnimationCallback(AnimatedVectorDrawable vd, Animatable2.AnimationCallback callback) {
        vd.registerAnimationCallback(callback);
    }

    /**
     * Returns false when the callback was not registered on this drawable.
     */
    public static boolean unregisterAnimationCallback(AnimatedVectorDrawable vd, Animatable2.AnimationCallback callback) {
        return vd.unregisterAnimationCallback(callback);
    }

    /**
     * The raw Class parameter makes the result plain Object, so the caller casts it to the service
     * type requested.
     */
    public static Object getSystemService(Activity activity, Class manager) {
        return activity.getSystemService(manager);
    }

    public static boolean isCleartextPermitted(NetworkSecurityPolicy policy) {
        return policy.isCleartextTrafficPermitted();
    }

    /**
     * Only mutates the builder, so it takes effect only once the caller builds and installs the
     * policy.
     */
    public static void detectCleartextNetwork(StrictMode.VmPolicy.Builder vmPolicyBuilder) {
        vmPolicyBuilder.detectCleartextNetwork();
    }

    public static boolean isContextClickable(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.isContextClickable();
    }

    /**
     * The permission is fixed here, so this answers only for calendar read access.
     */
    public static boolean shouldShowCalendarRationale(Activity activity) {
        return activity.shouldShowRequestPermissionRationale("android.permission.READ_CALENDAR");
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDir) {
        builder.setTextDirection(textDir);
    }

    public static void setOnFrameRenderedListener(MediaCodec codec, MediaCodec.OnFrameRenderedListener listener, Handler handler) {
        codec.setOnFrameRenderedListener(listener, handler);
    }

    /**
     * Events arrive on the given handler's thread, and the same listener object must later go to
     * unregisterAudioDeviceCallback.
     */
    public static void registerAudioDeviceCallback(AudioManager mgr, AudioDeviceCallback listener, Handler handler) {
        mgr.registerAudioDeviceCallback(listener, handler);
    }

    public static void unregisterAudioDeviceCallback(AudioManager mgr, AudioDeviceCallback listener) {
        mgr.unregisterAudioDeviceCallback(listener);
    }

    /**
     * Swaps the render target of a running codec, which must already have been configured with an
     * output surface.
     */
    public static void setOutputSurface(MediaCodec codec, Surface surface) {
        codec.setOutputSurface(surface);
    }

    /**
     * Returns one of the AudioDeviceInfo TYPE_ constants.
     */
    public static int getDeviceType(AudioDeviceInfo info) {
        return info.getType();
    }

    public static NetworkSecurityPolicy getNetworkSecurityPolicy() {
        return NetworkSecurityPolicy.getInstance();
    }

    public static boolean isCurrentThread(Looper looper) {
        return looper.isCurrentThread();
    }

    /**
     * Returns null while the view is not attached to a window.
     */
    public static WindowInsets getRootWindowInsets(View view) {
        return view.getRootWindowInsets();
    }

    /**
     * These scroll getters return the framework's shared action constants rather than new objects.
     */
    public static AccessibilityNodeInfo.AccessibilityAction getScrollUpAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getScrollDownAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getScrollLeftAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getScrollRightAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getScrollToPositionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION;
    }

    /**
     * The colour is resolved through the given context, so the context's configuration affects the
     * value returned.
     */
    public static int getSystemAccentColor(Context context) {
        return context.getColor(android.R.color.system_accent1_500);
    }

    /**
     * Call this before toThemedSpinnerAdapter, because that cast throws ClassCastException for any
     * other adapter.
     */
    public static boolean isThemedSpinnerAdapter(SpinnerAdapter adapter) {
        return adapter instanceof ThemedSpinnerAdapter;
    }

    public static ThemedSpinnerAdapter toThemedSpinnerAdapter(SpinnerAdapter adapter) {
        return (ThemedSpinnerAdapter) adapter;
    }

    /**
     * This is an unchecked cast, so any non-AudioDeviceInfo argument throws ClassCastException.
     */
    public static AudioDeviceInfo toAudioDeviceInfo(Object obj) {
        return (AudioDeviceInfo) obj;
    }

    /**
     * For asynchronous mode, set the callback before the codec is configured.
     */
    public static void setCodecCallback(MediaCodec codec, MediaCodec.Callback mcc, Handler handler) {
        codec.setCallback(mcc, handler);
    }

    /**
     * The outputs flag limits results to sink devices, and the array can be empty.
     */
    public static AudioDeviceInfo[] getOutputDevices(AudioManager mgr) {
        return mgr.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
    }

    /**
     * Returns Object, which the caller casts to NotificationManager.
     */
    public static Object getNotificationManager(FirebaseMessagingService messagingService) {
        return messagingService.getSystemService(NotificationManager.class);
    }
}
