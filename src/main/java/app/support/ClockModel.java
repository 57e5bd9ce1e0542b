package app.support;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.TimeZone;

import dralalio.launcher.R;
import dralalio.launcher.settings.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The at-a-glance tile's model: the clock (a ClockFormatter on the system's clock ticks and time
 * zone), the next calendar event within a day while the agenda is on (SHOW_CALENDAR with
 * READ_CALENDAR granted), the weather and the battery (SHOW_BATTERY). It follows the system's
 * broadcasts while its activity is started and tells its listener whenever the tile changes. It
 * makes and runs the tile's long-press action too, which opens the settings.
 */
public final class ClockModel extends BroadcastReceiver implements Function0<Unit>, LifecycleEventObserver, ActionCallback, ActionDispatcher {
    public final Activity activity;
    public final Runnable listener;
    public final SharedPreferences preferences;
    public final ClockSettings settings;
    public final ProviderHolder ticks = new ProviderHolder();
    public final TimeFormatter formatter;
    public final TimeSource timeSource = new TimeOverride();
    public GlanceTileData tileData = new GlanceTileData(null, null, null);
    public ElapsedTimer timer;
    public boolean agendaEnabled;
    public final ClockModel actionFactory = this;
    public final Object actionArgs;
    private Intent battery;

    public <T extends Activity & LifecycleOwner> ClockModel(T activity, Runnable listener) {
        this.activity = activity;
        this.actionArgs = activity;
        this.listener = listener;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        this.settings = new ClockSettings(TimeZone.getDefault());
        ClockFormatter clock = new ClockFormatter(activity, this.settings, this.ticks);
        clock.dispatcher.register(this);
        this.formatter = clock;
        activity.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            this.battery = PlatformHelper.registerStickyReceiver(this.activity, this, filter, 0);
            onReceive(this.activity, new Intent(Intent.ACTION_TIME_CHANGED));
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.activity.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            this.battery = intent;
            refresh();
            return;
        }
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            this.settings.dispatcher.post(zoneListener -> {
                ((TimeZoneListener) zoneListener).setZone(TimeZone.getDefault());
                return TaskResult.INSTANCE;
            });
        }
        long now = System.currentTimeMillis();
        // The formatter tells this model once it has the new time, which refreshes the tile.
        this.ticks.tickSource.post(tickListener -> {
            ((TickListener) tickListener).onTick(now);
            return TaskResult.INSTANCE;
        });
    }

    @Override
    public Unit invoke() {
        refresh();
        return Unit.INSTANCE;
    }

    /**
     * Reads the tile's data again and tells the listener.
     */
    public void refresh() {
        this.agendaEnabled = this.preferences.getBoolean("dralalio.launcher.key.SHOW_CALENDAR", false)
                && this.activity.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        BatteryInfo batteryInfo = null;
        if (this.battery != null && this.preferences.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false)) {
            int level = this.battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / Math.max(1, this.battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
            int status = this.battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            batteryInfo = new BatteryInfo(charging, level + "%");
        }
        this.tileData = new GlanceTileData(this.agendaEnabled ? nextEvent() : null, WeatherClient.currentWeather(this.activity), batteryInfo);
        this.listener.run();
    }

    /**
     * The first event, not lasting all day, that ends within the next day, or null.
     */
    private CalendarEvent nextEvent() {
        long now = System.currentTimeMillis();
        Uri.Builder range = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(range, now);
        ContentUris.appendId(range, now + 86_400_000L);
        String[] columns = {CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN, CalendarContract.Instances.END};
        try (Cursor cursor = this.activity.getContentResolver().query(range.build(), columns,
                CalendarContract.Instances.ALL_DAY + " = 0 AND " + CalendarContract.Instances.END + " > ?", new String[] {String.valueOf(now)},
                CalendarContract.Instances.BEGIN + " ASC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            long end = cursor.getLong(2);
            return new CalendarEvent(new EventTiming(cursor.getLong(1), end, end), new EventDetails(cursor.getString(0)));
        }
    }

    /**
     * Offers to turn the agenda on: it asks for the calendar once the user agrees.
     */
    public void handleAgendaTap() {
        new AlertDialog.Builder(this.activity).setMessage(R.string.show_agenda_question)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    MessageFormatter.putBoolean(this.preferences, "dralalio.launcher.key.SHOW_CALENDAR", true);
                    this.activity.requestPermissions(new String[] {Manifest.permission.READ_CALENDAR}, 0);
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * The tile's long-press action on the args, run through this model.
     */
    public LongPressAction create(Object args) {
        return new LongPressAction(this, args);
    }

    @Override
    public void dispatch(ActionEvent event) {
        if (!event.cancelled) {
            SettingsActivity.Companion.show((Context) event.action.args, null);
        }
    }

    @Override
    public void onResult(ActionResult actionResult) {
        refresh();
    }
}
