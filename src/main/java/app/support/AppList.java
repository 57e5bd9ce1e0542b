package app.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.UserManager;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A user's launchable apps with their labels, in label order.
 */
public final class AppList {
    public final Context context;
    public final UserHandleWrapper os;
    public final UserHandleData user;
    public final List<ResolveInfo> entries;
    public final List<CharSequence> labels = new ArrayList<>();

    public AppList(Context context, UserHandleWrapper os, UserHandleData user, List<ResolveInfo> entries) {
        this.context = context;
        this.os = os;
        this.user = user;
        PackageManager packageManager = context.getPackageManager();
        // Each label is loaded once; entries and labels are then put in label order together.
        List<CharSequence> loaded = new ArrayList<>();
        List<Integer> order = new ArrayList<>();
        for (ResolveInfo entry : entries) {
            order.add(loaded.size());
            loaded.add(entry.loadLabel(packageManager));
        }
        Collator collator = Collator.getInstance();
        Collections.sort(order, (a, b) -> collator.compare(loaded.get(a).toString(), loaded.get(b).toString()));
        this.entries = new ArrayList<>();
        for (int index : order) {
            this.entries.add(entries.get(index));
            this.labels.add(loaded.get(index));
        }
    }

    private AppList(AppList apps, List<ResolveInfo> entries, List<CharSequence> labels) {
        this.context = apps.context;
        this.os = apps.os;
        this.user = apps.user;
        this.entries = entries;
        this.labels.addAll(labels);
    }

    /**
     * The apps of this list that the items (list items made from App rows of this user) name, in
     * the items' order.
     */
    public AppList select(List<?> items) {
        long serial = this.context.getSystemService(UserManager.class).getSerialNumberForUser(this.user.userHandle);
        List<ResolveInfo> chosen = new ArrayList<>();
        List<CharSequence> chosenLabels = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof CacheRef && ((CacheRef) item).spec.id == serial) {
                ComponentName component = ((ItemInfo) ((CacheRef) item).info).componentName;
                for (int i = 0; i < this.entries.size(); i++) {
                    ActivityInfo activity = this.entries.get(i).activityInfo;
                    if (component.equals(new ComponentName(activity.packageName, activity.name))) {
                        chosen.add(this.entries.get(i));
                        chosenLabels.add(this.labels.get(i));
                        break;
                    }
                }
            }
        }
        return new AppList(this, chosen, chosenLabels);
    }

    public int size() {
        return this.entries.size();
    }

    /**
     * The intent that starts the app's launcher activity in a task of its own.
     */
    public Intent launchIntent(int position) {
        ActivityInfo activity = this.entries.get(position).activityInfo;
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(activity.packageName, activity.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
