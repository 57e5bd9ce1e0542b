package app.support;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.HomeListLayoutManager;

import kotlin.jvm.functions.Function0;

/**
 * Builds a lazily made value; the kind says which.
 */
public final class LazyInitializer implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public LazyInitializer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 5:
                // The start's toggle, which it clears when the launcher must be set up first.
                return new ToggleState();
            case 23: {
                // The home list's layout manager, once the activity has bound its list.
                HomeActivity activity = (HomeActivity) this.owner;
                return new HomeListLayoutManager(activity, new LayoutDelegate((RecyclerView) activity.contentView), RecyclerView.VERTICAL);
            }
            default:
                throw new IllegalArgumentException("Unknown lazy kind " + this.kind);
        }
    }
}
