package app.support;

import kotlin.jvm.functions.Function0;

/**
 * A step a dispatcher applies to each of its listeners. Kind 26, the only one used, tells a clock
 * listener that the time text changed.
 */
public final class ClockUpdate implements Executable {
    public final int kind;

    public ClockUpdate(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object listener) {
        ((Function0<?>) listener).invoke();
        return TaskResult.INSTANCE;
    }
}
