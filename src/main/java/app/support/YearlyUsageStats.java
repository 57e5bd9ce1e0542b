package app.support;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;

import dralalio.launcher.savesystem.Database;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/** The launcher's record of app use in the current year, from its AppUseSession table. */
public final class YearlyUsageStats {
    public final Database database;

    public YearlyUsageStats(Database database) {
        this.database = database;
    }

    /** Whether this year has any recorded app use. */
    public boolean isAvailable() {
        return !totals().isEmpty();
    }

    /** Each app's package and its use this year in milliseconds, the most used first. */
    public Map<String, Long> totals() {
        Calendar start = Calendar.getInstance();
        start.set(CalendarUtils.getYear(), Calendar.JANUARY, 1, 0, 0, 0);
        Map<String, Long> totals = new LinkedHashMap<>();
        try (Cursor cursor = this.database.getOpenHelper().getReadableDatabase().query(new SimpleSQLiteQuery(
                "SELECT package_name, SUM(duration) FROM AppUseSession JOIN AppUseId ON app_id = internal_id"
                        + " WHERE start_time >= ? GROUP BY package_name ORDER BY 2 DESC",
                new Object[]{start.getTimeInMillis()}))) {
            while (cursor.moveToNext()) {
                totals.put(cursor.getString(0), cursor.getLong(1));
            }
        }
        return totals;
    }
}
