package app.support;

/**
 * Closes a menu; kind names the action.
 */
public final class DismissAction implements Runnable {
    public final int kind;
    public final ArgSetupScope scope;

    public DismissAction(int kind, ArgSetupScope scope) {
        this.kind = kind;
        this.scope = scope;
    }

    @Override
    public void run() {
        this.scope.dismiss();
    }
}
