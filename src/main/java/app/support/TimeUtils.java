package app.support;

/**
 * Time checks.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * Whether the time (ms since the epoch) lies less than window ms before now.
     */
    public static boolean isWithin(long time, long window) {
        return System.currentTimeMillis() - time < window;
    }
}
