package app.support;

import android.content.pm.ShortcutInfo;

import ninja.sesame.lib.bridge.v1.SesameShortcut;

/** A shortcut that the Sesame app offers, listed under the app it opens, or one that the system gives (info). */
public final class ShortcutEntry extends ComponentEntry {
    public final SesameShortcut shortcut;
    public final ShortcutInfo info;

    public ShortcutEntry(SesameShortcut shortcut) {
        super(shortcut.componentName.getClassName(), shortcut.componentName.flattenToString());
        this.shortcut = shortcut;
        this.groupKey = new GroupKey(shortcut.componentName.getPackageName(), 0);
        this.info = null;
    }

    public ShortcutEntry(ShortcutInfo info) {
        super(String.valueOf(info.getShortLabel()), info.getPackage() + "/" + info.getId());
        this.shortcut = null;
        this.info = info;
    }

    public CharSequence label() {
        return this.info.getShortLabel();
    }
}
