package app.support;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Records a fatal crash as a file in the settings' directory: the thread's name, then the stack
 * trace.
 */
public final class CrashReporter {
    public void reportException(CrashSettings settings, Thread thread, Throwable throwable) {
        settings.directory.mkdirs();
        File file = new File(settings.directory, "crash-" + System.currentTimeMillis() + ".txt");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            writer.println(thread.getName());
            throwable.printStackTrace(writer);
        } catch (IOException e) {
            throw new IllegalStateException("Can't record the crash in " + file, e);
        }
    }
}
