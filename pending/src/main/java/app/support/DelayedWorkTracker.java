package app.support;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final int DEFAULT_KEY = 0;
    public final AlarmProvider alarm;
    public final LooperProvider looper;
    public final HashMap pendingTasks;
    public final HandlerWrapper handlerWrapper;

    static {
        // Runs once at class load, before any instance exists.
        ShortcutTypes.createTag("DelayedWorkTracker");
    }

    public DelayedWorkTracker(HandlerWrapper handlerWrapper, LooperProvider looper, AlarmProvider alarm) {
        this.handlerWrapper = handlerWrapper;
        this.looper = looper;
        this.alarm = alarm;
        // Each tracker gets its own map, which starts empty.
        this.pendingTasks = new HashMap();
    }
}
