package app.support;

import android.widget.CompoundButton;

/**
 * Marks an entry's option in the dialog as the stored selection holds it; it is bound to the page's
 * binder when made, which runs it when the selection is stored. The label is kept as its id.
 */
public final class ChangeAction implements Executable {
    public final Enum entry;
    public final IconSettings settings;
    public final DefaultLauncherDialog dialog;
    public final SelectionBinder binder;
    public final int id;

    public ChangeAction(Enum entry, IconSettings settings, DefaultLauncherDialog dialog, SelectionBinder binder, int id) {
        this.entry = entry;
        this.settings = settings;
        this.dialog = dialog;
        this.binder = binder;
        this.id = id;
        binder.state.options.add(this);
    }

    @Override
    public Object invoke(Object preferences) {
        CompoundButton option = this.dialog.content.findViewWithTag(this.entry);
        option.setChecked(this.binder.state.host.stored().holds(this.entry));
        return TaskResult.INSTANCE;
    }
}
