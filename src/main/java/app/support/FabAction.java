package app.support;

/**
 * Switches the button's icon to the other of its two types (1 and 2); kind names the action.
 */
public final class FabAction implements Runnable {
    public final ArgSetupScope scope;
    public final boolean useAltIcon;
    public final int kind;

    public FabAction(ArgSetupScope scope, boolean useAltIcon, int kind) {
        this.scope = scope;
        this.useAltIcon = useAltIcon;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.scope.preferences.edit().putInt("dralalio.launcher.key.FAB_ICON_TYPE", this.useAltIcon ? 1 : 2).apply();
        this.scope.dismiss();
    }
}
