/*
 * A home-screen tile that shows a clock, date, weather, battery level and up to two agenda event
 * lines, all inflated from one layout. The constructor finds these child views, builds a small
 * tinted flash icon, reads a top-padding dimension, and registers the clock and the agenda
 * container with the activity for both click and long-click handling. updateAgendaVisibility
 * collapses the agenda container when none of its real children is showing. The listener and
 * tileData fields start as null.
 */
package app.support;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;

import dralalio.launcher.R;
import dralalio.launcher.ui.HomeActivity;

import java.util.Iterator;

public final class AtAGlanceTile extends DraggableItem {

    public static final AtAGlanceTileCompanion Companion = new AtAGlanceTileCompanion();

    public final TextView clockText;

    public final TextView dateText;

    public final TextView weatherText;

    public final TextView batteryText;

    public final ViewGroup agendaContainer;

    public final TextView primaryEventText;

    public final TextView secondaryEventText;

    public final InlineIcon flashIcon;

    /**
     * Pixel size read once from a dimension resource in the constructor.
     */
    public final int topPadding;

    public AgendaClockItem listener;

    public GlanceTileData tileData;


    public AtAGlanceTile(
            final HomeActivity activity,
            final ViewGroup parent,
            final IndicatorBinding indicatorBinding
    )
    {
        // The layout is inflated with attachToRoot false, so the parent only supplies layout
        // parameters. The inflated view becomes itemView, which the constructor then searches for
        // child views.
        super(activity, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_tile_at_a_glance, parent, false), true);
        final View view = this.itemView;

        this.agendaContainer = view.findViewById(R.id.agenda_container);
        this.clockText = view.findViewById(R.id.clock);
        this.dateText = view.findViewById(R.id.date);
        this.weatherText = view.findViewById(R.id.weather_text);
        this.batteryText = view.findViewById(R.id.battery_text);
        this.primaryEventText = view.findViewById(R.id.event_text_primary);
        this.secondaryEventText = view.findViewById(R.id.event_text_secondary);

        // Resolves the on-wallpaper colour attribute from the activity theme, with 6 as the
        // fallback. The result is passed with the flash drawable to AppUtils.combineIcons.
        final int setting = AttrResolver.resolveAttr(context, R.attr.onWallpaperColor, null, 6);
        final Drawable ic = AppUtils.combineIcons(context.getDrawable(R.drawable.ic_ip_act_flash_small_and_narrow), setting);

        this.flashIcon = InlineIconFactory.create(InlineIcon.Companion, ic, context);
        this.topPadding = DimenUtils.pixelSize(
                context,
                R.dimen.favorites_top_padding_use_tiny_clock_max_height
        );

        // Both the clock and the agenda container are registered for clicks and long clicks, so a
        // press on either reaches the activity together with this tile.
        activity.registerClickView(this, this.clockText);
        activity.registerClickView(this, this.agendaContainer);

        activity.registerLongClickView(this, this.clockText);
        activity.registerLongClickView(this, this.agendaContainer);

        // The controller is built from the tile view and both halves of the indicator binding. It
        // is not kept in a field.
        new IndicatorController(
                view,
                indicatorBinding.first,
                indicatorBinding.second
        );
    }

    /**
     * Call this after changing the visibility of the agenda's children, so the container's own
     * visibility matches them.
     */
    public final void updateAgendaVisibility() {
        View container = this.agendaContainer;
        // The agenda is shown only if a child other than the baseline reference is visible
        Iterator iterator = ViewGroupKt.iterator((ViewGroup) container);
        boolean hasVisibleChildren = false;
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            // INVISIBLE children count as showing, because only GONE is excluded. For example, if
            // both event texts are GONE and only the baseline reference remains, the loop ends
            // with false and the container becomes GONE.
            if (child.getVisibility() != View.GONE && child.getId() != R.id.reference_baseline_text) {
                hasVisibleChildren = true;
                break;
            }
        }
        container.setVisibility(hasVisibleChildren ? View.VISIBLE : View.GONE);
    }

    @Override
    public final String toString() {
        return "Aagvh{Vh()}";
    }
}
