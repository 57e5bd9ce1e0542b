package app.support;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CasOps {
    private CasOps() {
    }

    /**
     * Fails only when the field no longer holds expect; a spurious failure of the updater is
     * retried.
     */
    public static boolean compareAndSet(AtomicReferenceFieldUpdater updater, Object obj, Object expect, Object update) {
        while (!updater.compareAndSet(obj, expect, update)) {
            if (updater.get(obj) != expect) {
                return false;
            }
        }
        return true;
    }
}
