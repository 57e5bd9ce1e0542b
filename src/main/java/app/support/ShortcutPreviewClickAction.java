package app.support;

/**
 * A row's click, bound to the picker's method of that name: index 15 is onClickShortcutPreviewHsi,
 * any other onClickHeaderHsi; the row is the argument.
 */
public final class ShortcutPreviewClickAction implements Executable {
    public final Object receiver;
    public final String name;
    public final int index;

    public ShortcutPreviewClickAction(int arity, Object receiver, Class owner, String name, String signature, int flags,
            int defaults, int index) {
        this.receiver = receiver;
        this.name = name;
        this.index = index;
    }

    @Override
    public Object invoke(Object row) {
        if (this.index == 15) {
            ((ShortcutPreview) this.receiver).onClickShortcutPreviewHsi((ShortcutLeafItem) row);
        } else {
            ((ShortcutPreview) this.receiver).onClickHeaderHsi((ShortcutItem) row);
        }
        return UnitValue.INSTANCE;
    }
}
