package dralalio.launcher.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class LauncherApplicationTest {
    private final LauncherApplication application = (LauncherApplication) RuntimeEnvironment.getApplication();

    /**
     * Installs the application's crash handler in front of one that records what it is handed.
     */
    private CrashHandler installBefore(List<Throwable> handedOn) {
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        this.application.onCreate();
        return (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
    }

    @Test
    public void crashIsRecordedThenHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        CrashHandler handler = installBefore(handedOn);
        RuntimeException crash = new RuntimeException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);
        File[] records = new File(this.application.getFilesDir(), "crashes").listFiles();
        assertEquals(1, records.length);
        assertTrue(new String(java.nio.file.Files.readAllBytes(records[0].toPath())).contains("RuntimeException: boom"));
        assertEquals(List.of(crash), handedOn);
        assertFalse(handler.handling.get());
    }

    @Test
    public void crashIsHandedOnWhenRecordingFails() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        CrashHandler handler = installBefore(handedOn);
        // A file where the crash directory should be makes the recording fail.
        new File(this.application.getFilesDir(), "crashes").createNewFile();
        RuntimeException crash = new RuntimeException("boom");
        handler.uncaughtException(Thread.currentThread(), crash);
        assertEquals(List.of(crash), handedOn);
        assertFalse(handler.handling.get());
    }

    @Test
    public void accountSyncsAtStartAndEndsWithTheRefusedSignIn() throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (this.application.sync.error == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertEquals("Sign-in refused", this.application.sync.error.getMessage());
        assertNull(this.application.sync.result);
    }
}
