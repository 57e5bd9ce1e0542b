package app.support;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the thread that hands it over: the platform's thread that reports a
 * loudness update, so the listener's answer goes straight back to it.
 */
public enum LoudnessExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
