/*
 * Runnable bound to a RouteSelector that may count down the selector's shared pending counter and
 * then hands the stored value to deliver if that counter is zero.
 */
package app.support;

public final class CountedRunnable implements Runnable {
    
    public final int mode;
    
    /**
     * Shared with any other runnables built on the same selector, so their decrements all act on
     * one pending count.
     */
    public final RouteSelector selector;
    public final Object value;
    
    public CountedRunnable(final RouteSelector selector, final Object value, final int mode) {
        this.mode = mode;
        this.selector = selector;
        this.value = value;
    }
    
    @Override
    public final void run() {
        // Mode 0 only checks the pending count; any other mode counts one down first.
        switch (this.mode) {
            default: {
                final RouteSelector selector = this.selector;
                // Each run in a nonzero mode removes one from pending; with pending at 2, two such
                // runs give 1 and then 0, and only the second delivers.
                --selector.pending;
                final RouteSelector current = this.selector;
                if (current.pending == 0) {
                    current.deliver(this.value);
                    break;
                }
                break;
            }
            // Mode 0 leaves pending unchanged, so it delivers only if the count was already zero.
            case 0: {
                if (this.selector.pending == 0) {
                    this.selector.deliver(this.value);
                    break;
                }
                break;
            }
        }
    }
}
