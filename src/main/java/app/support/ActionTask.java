/*
 * Runs one details-menu task as a two-argument function of a coroutine scope and a continuation;
 * invoke ignores both arguments. The kind set at construction picks the branch. The scope supplies
 * each branch's context, item key, logger and menu callbacks, and every handled branch returns
 * TaskResult.INSTANCE.
 */
package app.support;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

/**
 * A task of a details menu on its item: kind 0 turns the menu into the item's category entry,
 * checked when the item is in the category; kind 2 asks to uninstall the item's app.
 */
public final class ActionTask implements Function2<Object, Object, Object> {
    public final ArgSetupScope scope;
    public final int kind;

    /**
     * The continuation argument is not kept.
     */
    public ActionTask(ArgSetupScope scope, Object continuation, int kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        ArgSetupScope scope = this.scope;
        switch (this.kind) {
            case 0:
                scope.dismiss();
                // The category check goes to MessageFormatter.post with the IO dispatcher. The new
                // menu is posted back to the main looper because Android dialogs must be built on
                // the main thread.
                MessageFormatter.post(Dispatchers.getIO(), () -> {
                    boolean inCategory = ((EventLoggerImpl) scope.logger).selected.contains(scope.sortKey);
                    new Handler(Looper.getMainLooper()).post(() -> new ArgSetupScope(scope.context, scope.sortKey, Collections.singletonList(
                            new DetailsItem(DetailsAction.ADD_TO_CATEGORY, scope.context.getString(R.string.category_selected), true, true, inCategory)),
                            scope.onDismiss).show());
                });
                break;
            case 2:
                // Uri.fromParts gives a package: URI that names the app for the system's uninstall
                // screen.
                scope.context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", scope.sortKey.user.packageName, null)));
                break;
            default:
                // Any other kind, including 1, throws here.
                throw new SwitchCaseException(this.kind);
        }
        return TaskResult.INSTANCE;
    }
}
