package app.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.UserManager;

import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A user's launchable apps with their labels, in label order, or such apps and pinned shortcuts.
 */
public final class AppList {
    public final Context context;
    public final UserHandleWrapper os;
    public final UserHandleData user;
    public final List<ResolveInfo> entries;
    public final List<CharSequence> labels = new ArrayList<>();
    /** Each row's shortcut intent where the row is a pinned shortcut of its app, else null. */
    public final List<Intent> shortcuts = new ArrayList<>();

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
            this.shortcuts.add(null);
        }
    }

    private AppList(AppList apps, List<ResolveInfo> entries, List<CharSequence> labels, List<Intent> shortcuts) {
        this.context = apps.context;
        this.os = apps.os;
        this.user = apps.user;
        this.entries = entries;
        this.labels.addAll(labels);
        this.shortcuts.addAll(shortcuts);
    }

    /**
     * The apps of this list that the items (list items made from App rows of this user) name, and
     * the user's pinned shortcuts among them, each a row of its app under its own label that starts
     * its stored intent, in the items' order. A shortcut whose intent can't be read is left out.
     */
    public AppList select(List<?> items) {
        long serial = this.context.getSystemService(UserManager.class).getSerialNumberForUser(this.user.userHandle);
        List<ResolveInfo> chosen = new ArrayList<>();
        List<CharSequence> chosenLabels = new ArrayList<>();
        List<Intent> chosenShortcuts = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof CacheRef && ((CacheRef) item).spec.id == serial) {
                ComponentName component = ((ItemInfo) ((CacheRef) item).info).componentName;
                for (int i = 0; i < this.entries.size(); i++) {
                    ActivityInfo activity = this.entries.get(i).activityInfo;
                    if (this.shortcuts.get(i) == null && component.equals(new ComponentName(activity.packageName, activity.name))) {
                        chosen.add(this.entries.get(i));
                        chosenLabels.add(this.labels.get(i));
                        chosenShortcuts.add(null);
                        break;
                    }
                }
            } else if (item instanceof ShortcutFlags && ((ShortcutFlags) item).user == serial) {
                ShortcutFlags shortcut = (ShortcutFlags) item;
                for (int i = 0; i < this.entries.size(); i++) {
                    if (this.entries.get(i).activityInfo.packageName.equals(shortcut.detail)) {
                        try {
                            chosenShortcuts.add(Intent.parseUri(shortcut.launchIntents, 0));
                        } catch (URISyntaxException e) {
                            break;
                        }
                        chosen.add(this.entries.get(i));
                        chosenLabels.add(shortcut.name);
                        break;
                    }
                }
            }
        }
        return new AppList(this, chosen, chosenLabels, chosenShortcuts);
    }

    public int size() {
        return this.entries.size();
    }

    /**
     * The intent that starts the app's launcher activity in a task of its own, or the shortcut's.
     */
    public Intent launchIntent(int position) {
        if (this.shortcuts.get(position) != null) {
            return this.shortcuts.get(position);
        }
        ActivityInfo activity = this.entries.get(position).activityInfo;
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(activity.packageName, activity.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }
}
