package app.support;

import kotlin.Unit;

public final class TaskResult {
    /**
     * The result of a finished suspend body that returns nothing: Kotlin's Unit.
     */
    public static final Unit INSTANCE = Unit.INSTANCE;

    /**
     * The same Unit, under the name the background jobs return it by.
     */
    public static final Unit DONE = Unit.INSTANCE;

    private TaskResult() {
    }
}
