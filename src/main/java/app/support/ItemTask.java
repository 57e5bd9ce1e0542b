package app.support;

import dralalio.launcher.util.SwitchCaseException;
import kotlin.jvm.functions.Function2;

/**
 * A task of a details menu on one of its entries (kind 0) or on the menu (kind -1). No menu of
 * the launcher offers these entries yet, so each kind ends in SwitchCaseException.
 */
public final class ItemTask implements Function2<Object, Object, Object> {
    public final ArgSetupScope scope;
    public final DetailsItem item;
    public final int kind;

    public ItemTask(ArgSetupScope scope, DetailsItem item, Object continuation, int kind) {
        this.scope = scope;
        this.item = item;
        this.kind = kind;
    }

    public ItemTask(ArgSetupScope scope, Object continuation) {
        this(scope, null, continuation, -1);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        throw new SwitchCaseException(this.kind);
    }
}
