package app.support;

import android.util.Log;

/**
 * Stand-in for Play Billing's logger: the level it logs at.
 */
public final class BillingLogger {
    public static final int LEVEL = Log.WARN;

    private BillingLogger() {
    }
}
