package app.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.ui.HomeActivity;
import kotlinx.coroutines.Dispatchers;

/**
 * A set of apps kept as one bit of a column of their App rows, written off the main thread. The
 * bits of the flags column that the details menu sets are named only here.
 */
public final class AppFlagStore {
    public static final long HIDDEN = 1;
    public static final long MOST_USED_EXCLUDED = 4;
    public static final long FAVORITE = 8;

    public final Context context;
    public final String column;
    public final long bit;

    public AppFlagStore(Context context, String column, long bit) {
        this.context = context;
        this.column = column;
        this.bit = bit;
    }

    public void insert(SortKeyType key) {
        update(this.context, key, this.column + " = " + this.column + " | ?", this.bit);
    }

    public void remove(SortKeyType key) {
        update(this.context, key, this.column + " = " + this.column + " & ~?", this.bit);
    }

    /**
     * Whether the key's app is in the set; reads the database, so not on the main thread.
     */
    public boolean contains(SortKeyType key) {
        long user = new UserProfiles(this.context.getSystemService(UserManager.class)).profileIdOf(key.user.userHandle);
        try (android.database.Cursor cursor = database(this.context).query("SELECT 1 FROM App WHERE " + this.column + " & ? != 0 AND package_name = ? AND class_name = ? AND user = ?",
                new Object[] {this.bit, key.component.getPackageName(), key.component.getClassName(), user})) {
            return cursor.moveToNext();
        }
    }

    /**
     * The labels of the apps in the set; reads the database, so not on the main thread.
     */
    public List<String> labels() {
        List<String> labels = new ArrayList<>();
        try (android.database.Cursor cursor = database(this.context).query("SELECT label FROM App WHERE " + this.column + " & ? != 0 ORDER BY label", new Object[] {this.bit})) {
            while (cursor.moveToNext()) {
                labels.add(cursor.getString(0));
            }
        }
        return labels;
    }

    /**
     * Sets the key's App row by the assignment, whose one parameter is value; the home list then
     * loads again, to show the row as it now is.
     */
    public static void update(Context context, SortKeyType key, String assignment, Object value) {
        long user = new UserProfiles(context.getSystemService(UserManager.class)).profileIdOf(key.user.userHandle);
        Object[] arguments = {value, key.component.getPackageName(), key.component.getClassName(), user};
        MessageFormatter.post(Dispatchers.getIO(), () -> {
            database(context).execSQL("UPDATE App SET " + assignment + " WHERE package_name = ? AND class_name = ? AND user = ?", arguments);
            if (context instanceof HomeActivity) {
                new Handler(Looper.getMainLooper()).post(((HomeActivity) context)::applyPendingLayout);
            }
        });
    }

    /**
     * The launcher's database, once the application has opened it.
     */
    public static SupportSQLiteDatabase database(Context context) {
        try {
            return ((LauncherApplication) context.getApplicationContext()).awaitDatabase().database.getOpenHelper().getWritableDatabase();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
