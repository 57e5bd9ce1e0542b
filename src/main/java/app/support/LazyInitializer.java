package app.support;

import androidx.recyclerview.widget.RecyclerView;

import android.preference.PreferenceManager;

import dralalio.launcher.ui.HomeActivity;
import dralalio.launcher.ui.HomeIconPackGridLayoutManager;
import dralalio.launcher.ui.HomeListLayoutManager;
import dralalio.launcher.ui.HomeTabletGridLayoutManager;

import kotlin.jvm.functions.Function0;

/**
 * Builds a lazily made value; the kind says which.
 */
public final class LazyInitializer implements Function0<Object> {
    /**
     * Whether the home shows the icon pack's grid.
     */
    public static final String ICON_PACK_GRID = "dralalio.launcher.key.ICON_PACK_GRID";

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
                // The home list's layout manager, once the activity has bound its list: a grid of
                // two columns on a tablet, the icon pack's grid while the home shows one, else the
                // list. The at-a-glance tile, while the list shows it, spans the grids.
                HomeActivity activity = (HomeActivity) this.owner;
                LayoutDelegate delegate = new LayoutDelegate((RecyclerView) activity.contentView);
                if (activity.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                    return new HomeTabletGridLayoutManager(activity, delegate, new GridSpanConfig(delegate.recyclerView));
                }
                if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(ICON_PACK_GRID, false)) {
                    return new HomeIconPackGridLayoutManager(activity, delegate, new GridSpanConfig(delegate.recyclerView));
                }
                return new HomeListLayoutManager(activity, delegate, RecyclerView.VERTICAL);
            }
            default:
                throw new IllegalArgumentException("Unknown lazy kind " + this.kind);
        }
    }
}
