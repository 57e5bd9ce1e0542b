/*
 * Binds a header list item that shows a clock, a date, the next calendar event, weather and
 * battery into an AtAGlanceTile holder, and routes taps and long presses on it. bind applies
 * layout (visibility, padding, typeface, text size) only when the holder was last bound to another
 * item, then always refreshes the date and time from either an active TimeOverride or the
 * ClockModel's formatter. Event, weather and battery views are updated by diffing the model's new
 * GlanceTileData against the copy the holder kept from its last bind, after which the holder
 * stores the new data.
 */
package app.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

import java.util.Calendar;

public final class AgendaClockItem extends ListItem {
    public final TimeSource data;
    public final ClockModel model;
    public final FontStyle style;
    public final boolean showPrimary;
    public final boolean showSecondary;
    public final int viewType;

    public AgendaClockItem(FontStyle agendaStyle, boolean showPrimary, boolean showSecondary, boolean useLongPress, int position, ClockModel model, TimeSource data) {
        super(position, 412316860417L, 41);
        this.style = agendaStyle;
        this.showPrimary = showPrimary;
        this.showSecondary = showSecondary;
        this.model = model;
        this.data = data;
        // Set once here: 5 when long press is used, 3 otherwise; it is also compared in
        // isContentEqual, so a change of mode counts as changed content.
        this.viewType = useLongPress ? 5 : 3;
    }

    @Override
    public int getSpanSize() {
        return 0;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public void bind(ItemViewHolder viewHolder) {
        super.bind(viewHolder);
        AtAGlanceTile at_glance_tile = (AtAGlanceTile) viewHolder;
        Context context = at_glance_tile.context;
        TextView dateView = at_glance_tile.dateText;
        TextView timeView = at_glance_tile.clockText;
        ClockModel model = this.model;
        TimeFormatter formatter = model.formatter;
        // The holder remembers the item it was last laid out for, so rebinding the same item skips
        // this layout work; listener is set to this at the end of the block.
        if (at_glance_tile.listener != this) {
            AgendaClockItem use_long_press = this;
            timeView.setVisibility(use_long_press.showPrimary ? View.VISIBLE : View.GONE);
            dateView.setVisibility(use_long_press.showSecondary ? View.VISIBLE : View.GONE);
            // Compressed when position <= topPadding, e.g. position 0 with topPadding 1 is
            // compressed and position 2 with topPadding 1 is not; this picks the smaller padding
            // and text size below.
            boolean compressed = use_long_press.position <= at_glance_tile.topPadding;
            if (use_long_press.showPrimary) {
                int target_t_size = DimenUtils.pixelSize(context, compressed ? R.dimen.material8 : R.dimen.smallMargin);
                // A compressed clock is never drawn smaller than its base size
                float extraWidthMult = compressed && use_long_press.style.scale < 1.0f ? 1.0f : use_long_press.style.scale;
                // Worked example: with scale 0.8, a compressed clock uses 1.0 times
                // primary_text_size, while an uncompressed one uses 0.8 times
                // large_clock_text_size.
                float adjusted_t_size = DimenUtils.dimenDP2PXFromRes(context, compressed ? R.dimen.primary_text_size : R.dimen.large_clock_text_size) * extraWidthMult;
                timeView.setPadding(target_t_size, timeView.getPaddingTop(), target_t_size, timeView.getPaddingBottom());
                timeView.setTypeface(use_long_press.style.typeface);
                // The size is in pixels, matching the pixel dimension read above.
                timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, adjusted_t_size);
            }
            // Called once the clock and date visibility have changed, and again at the end of bind
            // after tileData is replaced.
            at_glance_tile.updateAgendaVisibility();
            at_glance_tile.listener = this;
        }
        TimeOverride timeOverride = (TimeOverride) model.timeSource;
        Object overrideValue = timeOverride.value;
        CharSequence dateText;
        // When the override is active, its held Calendar replaces the formatter's own calendar, so
        // the date here and the time below both show the override value with the same pattern.
        if (timeOverride.active) {
            Calendar value = (Calendar) ((ValueHolder) overrideValue).getValue();
            dateText = DateFormat.format(((ClockFormatter) formatter).datePattern, value);
        } else {
            ClockFormatter clockFormatter = (ClockFormatter) formatter;
            Calendar value = clockFormatter.calendar;
            dateText = DateFormat.format(clockFormatter.datePattern, value);
        }
        dateView.setText(dateText);
        CharSequence charSequence;
        if (timeOverride.active) {
            Calendar calendar = (Calendar) ((ValueHolder) overrideValue).getValue();
            charSequence = ((ClockFormatter) formatter).formatCalendar(calendar);
        } else {
            charSequence = ((ClockFormatter) formatter).formattedTime;
        }
        timeView.setText(charSequence);
        GlanceTileData tileData2 = model.tileData;
        GlanceTileData tileData3 = at_glance_tile.tileData;
        CalendarEvent primaryEvent = tileData3 != null ? tileData3.event : null;
        CalendarEvent nextEvent = tileData2.event;
        long timeNow = System.currentTimeMillis();
        // This runs before the tileData equality return below, so an event whose validUntil has
        // passed gets its subtitle recomputed from timeNow even when the tile data is otherwise
        // unchanged; a null nextEvent hides both event lines.
        if (!Equality.areEqual(primaryEvent, nextEvent) || (nextEvent != null && timeNow > nextEvent.timing.validUntil)) {
            TextView primaryEventView = at_glance_tile.primaryEventText;
            String title = nextEvent != null ? nextEvent.details.title : null;
            // A null or empty title hides the view and leaves its old text in place.
            boolean visibility = title != null && title.length() != 0;
            primaryEventView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            if (visibility) {
                primaryEventView.setText(title);
            }
            TextView secondaryEventView = at_glance_tile.secondaryEventText;
            String subtitle = nextEvent != null ? nextEvent.formatSubtitle(timeNow) : null;
            boolean visibility2 = subtitle != null && subtitle.length() != 0;
            secondaryEventView.setVisibility(visibility2 ? View.VISIBLE : View.GONE);
            if (visibility2) {
                secondaryEventView.setText(subtitle);
            }
        }
        GlanceTileData tileData4 = at_glance_tile.tileData;
        // Weather and battery come only from the tile data, so equal data ends the bind here
        // without touching either view.
        if (Equality.areEqual(tileData4, tileData2)) {
            return;
        }
        GlanceTileData tileData5 = at_glance_tile.tileData;
        WeatherInfo previousWeather = null;
        if (tileData5 != null) {
            previousWeather = tileData5.weather;
        }
        if (!Equality.areEqual(previousWeather, tileData2.weather)) {
            TextView weatherText = at_glance_tile.weatherText;
            // A null weather leaves the old text as it is and only hides the view; when no icon
            // can be loaded, only the text is shown.
            if (tileData2.weather != null) {
                SpannableStringBuilder weatherColorSaturation = new SpannableStringBuilder();
                Drawable weatherIcon = tileData2.weather.loadIcon(weatherText.getContext());
                ShadowedIcon weatherIconTinted = weatherIcon == null ? null : IconEffects.withShadow(weatherIcon, weatherText.getContext(), 0.7f, AttrResolver.resolveAttr(weatherText.getContext(), R.attr.shadowColorOnWallpaper, null, 6));
                if (weatherIconTinted != null) {
                    SpanUtils.appendImage(weatherColorSaturation, new IconSpan(weatherIconTinted, 2.1f, false));
                }
                weatherColorSaturation.append(tileData2.weather.text);
                weatherText.setText(weatherColorSaturation);
            }
            weatherText.setVisibility(tileData2.weather != null ? View.VISIBLE : View.GONE);
        }
        GlanceTileData tileData6 = at_glance_tile.tileData;
        BatteryInfo previousBattery = tileData6 != null ? tileData6.battery : null;
        BatteryInfo nextBattery = tileData2.battery;
        if (!Equality.areEqual(previousBattery, nextBattery)) {
            TextView batteryText = at_glance_tile.batteryText;
            if (tileData2.battery != null) {
                SpannableStringBuilder batteryColorSaturation = new SpannableStringBuilder();
                // The flash icon goes before the battery text only while charging.
                if (tileData2.battery.charging) {
                    SpanUtils.appendImage(batteryColorSaturation, new IconSpan(at_glance_tile.flashIcon, 1.8f, true));
                }
                batteryColorSaturation.append(tileData2.battery.text);
                batteryText.setText(batteryColorSaturation);
            }
            batteryText.setVisibility(tileData2.battery == null ? View.GONE : View.VISIBLE);
        }
        // Stored last so that the next bind diffs its event, weather and battery against this
        // data.
        at_glance_tile.tileData = tileData2;
        at_glance_tile.updateAgendaVisibility();
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public boolean isContentEqual(AdapterItem other) {
        // Callers must only compare with another AgendaClockItem; any other type throws
        // IllegalArgumentException instead of returning false.
        if (!(other instanceof AgendaClockItem)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (super.isContentEqual(other)) {
            // Style, both visibility flags and viewType must match on top of the base content;
            // model and data are not compared.
            return Equality.areEqual(this.style, ((AgendaClockItem) other).style) && this.showPrimary == ((AgendaClockItem) other).showPrimary && this.showSecondary == ((AgendaClockItem) other).showSecondary && this.viewType == ((AgendaClockItem) other).viewType;
        }
        return false;
    }

    @Override
    public boolean onItemLongClick(ItemList recyclerView, ItemViewHolder viewHolder, View it) {
        // Every path below returns true, so the long press is always consumed.
        boolean is_tile = it.getId() == R.id.agenda_container;
        // With the override active, a long press on the agenda container counts a tap on the
        // model's timer and refreshes that timer's clock model; a null timer or clock model just
        // skips those steps.
        if (is_tile && ((TimeOverride) this.data).active) {
            ElapsedTimer elapsedTimer = this.model.timer;
            if (elapsedTimer != null) {
                elapsedTimer.tapCount++;
                ClockModel refreshClock = elapsedTimer.clockModel;
                if (refreshClock != null) {
                    refreshClock.refresh();
                }
            }
            return true;
        }
        if (is_tile && this.model.agendaEnabled) {
            this.model.handleAgendaTap();
            return true;
        }
        // Any other view, or the container when neither case above applies, gets a fresh action
        // built from the model's factory and arguments and dispatched with false as the event
        // flag.
        ClockModel clockModel = this.model;
        LongPressAction agendaItem = clockModel.actionFactory.create(clockModel.actionArgs);
        ActionCallback stateCallback = agendaItem.callback;
        ActionEvent callbackData = new ActionEvent(false, agendaItem);
        ((ActionDispatcher) stateCallback).dispatch(callbackData);
        return true;
    }

    @Override
    public void onItemClick(ItemAdapter adapter, ItemViewHolder viewHolder, View view) {
        // Only the agenda container and the clock react; clicks on any other view id are ignored.
        switch (view.getId()) {
            // A plain tap opens the calendar when the agenda is enabled and otherwise calls
            // handleAgendaTap, which the long press calls when the agenda is enabled.
            case R.id.agenda_container:
                if (this.model.agendaEnabled) {
                    ActivityLauncher.startActivity(CalendarIntents.open(CalendarLauncher.Companion), view.getContext(), view);
                    return;
                } else {
                    this.model.handleAgendaTap();
                    return;
                }
            case R.id.clock:
                Context context = view.getContext();
                // The intent is resolved first only to learn which package would handle it; a null
                // result leaves pkg null and the generic alarms intent is launched unchanged.
                Intent alarms = new Intent("android.intent.action.SHOW_ALARMS");
                ComponentName resolveActivity = alarms.resolveActivity(context.getPackageManager());
                String pkg = resolveActivity == null ? null : resolveActivity.getPackageName();
                // Samsung's clock app is opened through its launcher activity instead
                if (pkg != null && pkg.hashCode() == 138102030 && pkg.equals("com.sec.android.app.clockpackage")) {
                    alarms = new Intent("android.intent.action.MAIN");
                    alarms.setClassName("com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage");
                    alarms.addCategory("android.intent.category.LAUNCHER");
                }
                ActivityLauncher.startActivity(alarms, context, view);
                break;
        }
    }

    @Override
    public String toString() {
        return "Aaghsi()";
    }
}
