/*
 * Handles uncaught exceptions by first reporting them and then handing them on. When thread and
 * throwable are both non-null and data collection is enabled, the reporter gets the settings,
 * thread and throwable; afterwards the exception always goes to the previously installed handler,
 * or the process exits with status 1 if there is none.
 */
package app.support;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Receives the exception after reporting; when null the process ends through System.exit(1).
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final CrashSettings settings;
    public final CrashReporter reporter;
    /**
     * True from the start of uncaughtException until the exception has been handed on; it is reset
     * on every path that returns or rethrows.
     */
    public final AtomicBoolean handling = new AtomicBoolean(false);
    public final DataCollector collector;

    public CrashHandler(CrashReporter reporter, CrashSettings settings, Thread.UncaughtExceptionHandler defaultHandler, DataCollector collector) {
        this.reporter = reporter;
        this.settings = settings;
        this.defaultHandler = defaultHandler;
        this.collector = collector;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable throwable) {
        this.handling.set(true);
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        try {
            if (thread != null && throwable != null) {
                if (this.collector.isDataCollectionEnabled()) {
                    this.reporter.reportException(this.settings, thread, throwable);
                } else {
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                }
            } else {
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            }
        } catch (Exception ignored) {
            if (uncaughtExceptionHandler != null) {
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                uncaughtExceptionHandler.uncaughtException(thread, throwable);
            } else {
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                // System.exit does not return, so the flag reset below is never reached on this
                // path.
                System.exit(1);
            }
            this.handling.set(false);
            return;
        } catch (Throwable error) {
            if (uncaughtExceptionHandler != null) {
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                uncaughtExceptionHandler.uncaughtException(thread, throwable);
            } else {
                Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
                System.exit(1);
            }
            this.handling.set(false);
            throw error;
        }
        // Normal path once reporting finished or was skipped.
        if (uncaughtExceptionHandler != null) {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        } else {
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            System.exit(1);
        }
        this.handling.set(false);
    }
}
