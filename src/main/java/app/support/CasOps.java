package app.support;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CasOps {
    private CasOps() {
    }

    /**
     * Fails only when the field no longer holds expect; a spurious failure of the updater is
     * retried.
     */
    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object target, Object expect, Object update) {
        while (!updater.compareAndSet(target, expect, update)) {
            if (updater.get(target) != expect) {
                return false;
            }
        }
        return true;
    }
}
