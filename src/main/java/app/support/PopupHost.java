package app.support;

/**
 * Owns a popup and is told when it has been dismissed.
 */
public interface PopupHost {
    void onPopupDismissed();
}
