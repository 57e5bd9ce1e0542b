package app.support;

import kotlin.Unit;

/**
 * The value a waiter is resumed with when there is nothing to hand over: Kotlin's Unit.
 */
public final class Done {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private Done() {
    }
}
