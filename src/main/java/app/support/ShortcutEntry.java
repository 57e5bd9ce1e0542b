package app.support;

import android.content.ComponentName;
import android.content.pm.ShortcutInfo;

import ninja.sesame.lib.bridge.v1.SesameShortcut;

/** A shortcut that the Sesame app offers, listed under the app it opens, or one that the system gives. */
public final class ShortcutEntry extends ComponentEntry {
    public final SesameShortcut shortcut;
    public final ShortcutInfo info;

    public ShortcutEntry(SesameShortcut shortcut) {
        super(ComponentName.unflattenFromString(shortcut.componentName).getClassName(), shortcut.componentName);
        this.shortcut = shortcut;
        this.info = null;
        this.groupKey = new GroupKey(ComponentName.unflattenFromString(shortcut.componentName).getPackageName(), 0);
    }

    public ShortcutEntry(ShortcutInfo info) {
        super(info.getId(), info.getPackage());
        this.shortcut = null;
        this.info = info;
    }

    public CharSequence label() {
        return this.info.getShortLabel();
    }
}
