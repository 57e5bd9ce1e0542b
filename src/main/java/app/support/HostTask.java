/*
 * Runs a details-menu task when invoked with two arguments, neither of which it reads. For kind 28
 * it shows a dialog whose text field starts with the item's title. Only pressing OK passes the
 * typed text, the item and its context to AppFlagStore.update; cancel changes nothing.
 */
package app.support;

import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;
import kotlin.jvm.functions.Function2;

/**
 * A task of a details menu on a target: kind 28 edits the target item's label, kept in its App
 * row.
 */
public final class HostTask implements Function2<Object, Object, Object> {
    public final ArgSetupScope scope;
    public final Object target;
    public final int kind;

    public HostTask(ArgSetupScope scope, Object target, Object continuation, int kind) {
        this.scope = scope;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Every other kind throws SwitchCaseException, so 28 is the only task handled.
        if (this.kind != 28) {
            throw new SwitchCaseException(this.kind);
        }
        SortKeyType item = (SortKeyType) this.target;
        EditText label = new EditText(this.scope.context);
        label.setText(item.title);
        // The update runs inside the OK listener, so it reads the field as edited when OK is
        // pressed.
        new AlertDialog.Builder(this.scope.context).setTitle(R.string.edit).setView(label)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        AppFlagStore.update(item.context, item, "label = ?", label.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null).show();
        // Returns as soon as show() is called, without waiting for the dialog's outcome.
        return TaskResult.INSTANCE;
    }
}
