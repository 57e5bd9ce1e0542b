/*
 * Passes a PopupWindow dismissal to its PopupHost by calling onPopupDismissed; it holds no other
 * state.
 */
package app.support;

import android.widget.PopupWindow;

public final class PopupDismissHandler implements PopupWindow.OnDismissListener {
    public final PopupHost owner;

    public PopupDismissHandler(PopupHost owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        this.owner.onPopupDismissed();
    }
}
