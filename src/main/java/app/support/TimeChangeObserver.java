package app.support;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Refreshes the clock's patterns when the system 12/24-hour setting changes.
 */
public final class TimeChangeObserver extends ContentObserver {
    public final ClockFormatter formatter;

    public TimeChangeObserver(ClockFormatter formatter, Handler handler) {
        super(handler);
        this.formatter = formatter;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.formatter.updatePatterns();
    }
}
