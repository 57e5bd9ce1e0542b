package app.support;

/**
 * Creates the shared scheduler on first use and keeps it in AppUtils' sharedScheduler.
 */
public final class SchedulerHolder {
    private SchedulerHolder() {
    }

    public static Scheduler instance() {
        Scheduler scheduler = AppUtilsKt.getSharedScheduler();
        if (scheduler == null) {
            synchronized (AppUtilsKt.getLock()) {
                scheduler = AppUtilsKt.getSharedScheduler();
                if (scheduler == null) {
                    scheduler = new Scheduler();
                    AppUtilsKt.setSharedScheduler(scheduler);
                }
            }
        }
        return scheduler;
    }
}
