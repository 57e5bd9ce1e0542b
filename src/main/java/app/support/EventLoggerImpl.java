package app.support;

import android.content.Context;
import android.util.Log;

/**
 * The launcher's analytics, written to the log since the analytics service can't be had, and the
 * sets of apps that the details menu puts apps in: the category (bit 1 of their categories), the
 * hidden apps (the blacklist), the apps left out of the most used, and the favorites. itemA and
 * itemB are the sets the menu lists.
 */
public final class EventLoggerImpl implements EventLogger {
    public static final String TAG = "Analytics";

    public final AppFlagStore selected;
    public final AppFlagStore muBlacklist;
    public final AppFlagStore blacklist;
    public final AppFlagStore favorites;
    public final AppFlagStore itemA;
    public final AppFlagStore itemB;

    public EventLoggerImpl(Context context) {
        this.selected = new AppFlagStore(context, "categories", 1);
        this.muBlacklist = new AppFlagStore(context, "flags", AppFlagStore.MOST_USED_EXCLUDED);
        this.blacklist = new AppFlagStore(context, "flags", AppFlagStore.HIDDEN);
        this.favorites = new AppFlagStore(context, "flags", AppFlagStore.FAVORITE);
        this.itemA = this.blacklist;
        this.itemB = this.muBlacklist;
    }

    @Override
    public void logEvent(String name) {
        Log.i(TAG, name);
    }
}
