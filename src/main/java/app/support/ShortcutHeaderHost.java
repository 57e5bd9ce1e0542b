package app.support;

/** What the picker's group rows are built with: the Shortcut table, which adds their shortcuts. */
public final class ShortcutHeaderHost {
    public final AppDatabase putSlot;

    public ShortcutHeaderHost(AppDatabase putSlot) {
        this.putSlot = putSlot;
    }
}
