/*
 * Gathers one-line static wrappers around platform calls. They set named uniforms and child
 * shaders on a RuntimeShader and wrap it as a RenderEffect, watch the animator duration scale,
 * read typed parcelables from a Bundle, query direct audio profiles and the release string, and
 * register back-invoked callbacks. Each method passes its arguments straight to one platform call
 * and keeps no state, so calls may come in any order. The shader setters rely on the shader source
 * declaring a uniform with the exact quoted name and a matching type; otherwise RuntimeShader
 * rejects the call with an IllegalArgumentException.
 */
package app.support;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RemoteViews;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.List;

/**
 * Declared abstract and holding only static members, so callers use it through the class name
 * without an instance.
 */
public abstract class ApiCompat {

    public static void setTransitionColor(RuntimeShader target, int colour) {
        // The colour int is passed as a packed colour value, so the shader is expected to declare
        // this uniform as a colour uniform.
        target.setColorUniform("in_transitionColor", colour);
    }

    public static void setTime(RuntimeShader target, float value) {
        target.setFloatUniform("in_time", value);
    }

    public static void setAnimationProgress(RuntimeShader target, float value) {
        target.setFloatUniform("in_animationProgress", value);
    }

    public static void setSize(RuntimeShader target, float width, float height) {
        // Sets a two-component uniform, width first and then height, so the shader must declare it
        // with two float components.
        target.setFloatUniform("in_size", width, height);
    }

    public static void applyNoiseBitmapSize(RuntimeShader shader, float width, float height) {
        shader.setFloatUniform("in_noise_bitmap_size", width, height);
    }

    public static void setPixelate(RuntimeShader target, float value) {
        target.setFloatUniform("in_pixelate", value);
    }

    public static void setNoiseMove(RuntimeShader target, float x, float y, float z) {
        // Sets a three-component uniform from x, y and z in that order.
        target.setFloatUniform("in_noiseMove", x, y, z);
    }

    public static void setOneDp(RuntimeShader target, float value) {
        target.setFloatUniform("in_one_dp", value);
    }

    public static void setAspectRatio(RuntimeShader target, float value) {
        target.setFloatUniform("in_aspectRatio", value);
    }

    public static RenderEffect createShaderEffect(RuntimeShader shader) {
        // The content the effect is applied to is fed to the shader through the uniform named
        // here, so the shader source must declare a shader uniform with this name.
        return RenderEffect.createRuntimeShaderEffect(shader, "in_shader");
    }

    public static boolean registerDurationListener(ValueAnimator.DurationScaleChangeListener listener) {
        // Returns the platform's result of the registration; once registered, the listener is told
        // when the global animator duration scale changes.
        return ValueAnimator.registerDurationScaleChangeListener(listener);
    }

    public static boolean unregisterDurationListener(ValueAnimator.DurationScaleChangeListener listener) {
        return ValueAnimator.unregisterDurationScaleChangeListener(listener);
    }

    public static float getDurationScale() {
        // A scale of 0 means animations are switched off in system settings; other values multiply
        // animator durations.
        return ValueAnimator.getDurationScale();
    }

    public static void setNoiseBitmap(RuntimeShader target, BitmapShader shader) {
        // Binds the bitmap shader to a child-shader uniform, so the runtime shader can sample the
        // noise texture under this name.
        target.setInputShader("in_noise_bitmap", shader);
    }

    public static Object getAppWidgetPreview(Bundle extras) {
        // The typed lookup returns null when the key is missing or the stored value is not a
        // RemoteViews.
        return extras.getParcelable("appWidgetPreview", RemoteViews.class);
    }

    public static Object getApplicationInfoParcel(String key, Bundle extras) {
        return extras.getParcelable(key, ApplicationInfo.class);
    }

    public static Object getMessagingUser(Bundle extras, Class clazz) {
        // The caller supplies the expected class; because Class is raw, the compiler does not
        // check the type of the returned object.
        return extras.getParcelable("android.messagingUser", clazz);
    }

    public static Object getPicture(Bundle extras) {
        return extras.getParcelable("android.picture", Bitmap.class);
    }

    public static List getDirectProfiles(AudioManager manager, AudioAttributes attrs) {
        // Returns a raw list of the direct playback profiles the audio manager reports for these
        // attributes.
        return manager.getDirectProfilesForAttributes(attrs);
    }

    public static String getVersionRelease() {
        // On preview builds this holds the preview name shown to users; otherwise it holds the
        // release version string.
        return Build.VERSION.RELEASE_OR_PREVIEW_DISPLAY;
    }

    public static OnBackInvokedDispatcher getWindowBackDispatcher(Dialog host) {
        return host.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedDispatcher getActivityBackDispatcher(Activity host) {
        return host.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedDispatcher toBackDispatcher(Object obj) {
        // The cast throws ClassCastException when the object is not a dispatcher; this gives
        // callers holding only an Object the typed reference.
        return (OnBackInvokedDispatcher) obj;
    }

    // Registers with overlay priority so the callback runs ahead of default-priority ones.
    public static void registerBackCallback(OnBackInvokedDispatcher d, OnBackInvokedCallback c) {
        d.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, c);
    }

    public static void unregisterBackCallback(OnBackInvokedDispatcher d, OnBackInvokedCallback c) {
        // Removes the callback regardless of the priority it was registered with.
        d.unregisterOnBackInvokedCallback(c);
    }

    public static OnBackInvokedCallback toBackCallback(Object o) {
        // Same unchecked cast as toBackDispatcher, applied to a callback.
        return (OnBackInvokedCallback) o;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getShowTextSuggestionsAction() {
        // Returns the platform's standard action for showing text suggestions on an accessibility
        // node.
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
    }

    public static void registerDurationObserver(ValueAnimator.DurationScaleChangeListener observer) {
        // Performs the same registration as registerDurationListener but discards the boolean
        // result.
        ValueAnimator.registerDurationScaleChangeListener(observer);
    }

}
