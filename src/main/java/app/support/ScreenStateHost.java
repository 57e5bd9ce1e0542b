/*
 * Supplies the current screen state as a pending result.
 */
package app.support;

public interface ScreenStateHost {
    PendingResult getScreenState();
}
