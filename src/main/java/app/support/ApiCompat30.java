/*
 * Gives the rest of the app one place to reach the newer Android window-insets, insets-animation,
 * network-request and exit-info calls. Each method is a static one-liner that forwards its
 * arguments to a single framework call and returns that call's result unchanged. No method keeps
 * state, and none depends on another being called first. The class is abstract and has only static
 * members, so it is used without an instance.
 */
package app.support;

import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.view.Display;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

import dralalio.launcher.ui.HomeActivity;

public abstract class ApiCompat30 {

    public static int imeType() {
        // The result is a bit mask, so it can be OR-ed with other WindowInsets.Type masks before
        // being passed to getInsets or show.
        return WindowInsets.Type.ime();
    }

    public static Insets getInsets(WindowInsets windowInsets, int typeMask) {
        // When the mask names several types, the result is the union of their insets.
        return windowInsets.getInsets(typeMask);
    }

    public static Insets getUpperBound(WindowInsetsAnimation.Bounds bounds) {
        return bounds.getUpperBound();
    }

    public static void setFraction(WindowInsetsAnimation animation, float fraction) {
        // Sets how far a controlled insets animation has progressed, from 0 to 1 of its duration.
        animation.setFraction(fraction);
    }

    public static void addControllableInsetsListener(
            WindowInsetsController controller,
            WindowInsetsController.OnControllableInsetsChangedListener listener) {
        controller.addOnControllableInsetsChangedListener(listener);
    }

    public static WindowInsetsAnimation toInsetsAnimation(Object animationObject) {
        // A plain cast: any non-null object that is not a WindowInsetsAnimation throws
        // ClassCastException, and null passes through as null.
        return (WindowInsetsAnimation) animationObject;
    }

    public static int getTypeMask(WindowInsetsAnimation animation) {
        return animation.getTypeMask();
    }

    public static void setInsetsAnimationListener(
            View view,
            WindowInsetsAnimation.Callback callback) {
        // Passing a null callback removes the callback currently installed on the view.
        view.setWindowInsetsAnimationCallback(callback);
    }

    public static void removeControllableInsetsListener(
            WindowInsetsController controller,
            WindowInsetsController.OnControllableInsetsChangedListener listener) {
        controller.removeOnControllableInsetsChangedListener(listener);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator,
            long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static float getInterpolatedFraction(WindowInsetsAnimation animation) {
        // Unlike the raw fraction set through setFraction, this value has been run through the
        // animation's interpolator.
        return animation.getInterpolatedFraction();
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static Display getActivityDisplay(HomeActivity activity) {
        return activity.getDisplay();
    }

    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static boolean canBeSatisfiedBy(NetworkRequest request, NetworkCapabilities capabilities) {
        return request.canBeSatisfiedBy(capabilities);
    }

    public static WindowInsetsController getInsetsController(View view) {
        // The framework returns null when the view is neither attached to a window nor in a view
        // tree with a decor, so check before calling show.
        return view.getWindowInsetsController();
    }

    public static void show(
            WindowInsetsController windowInsetsController,
            int typeMask) {
        windowInsetsController.show(typeMask);
    }

    public static void doNothing() {
    }

    public static String getExitProcessName(ApplicationExitInfo exitInfo) {
        return exitInfo.getProcessName();
    }

    public static int getExitPid(ApplicationExitInfo exitInfo) {
        return exitInfo.getPid();
    }

    public static void logExitInfo(ApplicationExitInfo exitInfo) {
        exitInfo.toString();
    }
}
