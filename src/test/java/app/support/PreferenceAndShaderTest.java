/*
 * Checks BooleanPreference against a private preferences file: the first read is cached, and
 * setValue updates both the cached value and the file. A null key is refused.
 */
package app.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceAndShaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void booleanPreferenceReadsOnceAndWritesThrough() {
        SharedPreferences prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        BooleanPreference preference = new BooleanPreference(() -> prefs, "dralalio.launcher.key.SHOW_CLOCK", true);
        // Nothing is stored yet, so the default true comes back.
        assertTrue(preference.getValue());

        // The first read is kept: a later write by other code is not seen.
        prefs.edit().putBoolean("dralalio.launcher.key.SHOW_CLOCK", false).commit();
        assertTrue(preference.getValue());

        preference.setValue(false);
        assertFalse(preference.getValue());
        assertFalse(prefs.getBoolean("dralalio.launcher.key.SHOW_CLOCK", true));
        // A new instance reads the file again and sees the false that was written.
        assertFalse(new BooleanPreference(() -> prefs, "dralalio.launcher.key.SHOW_CLOCK", true).getValue());
        // A null key fails at construction with NullPointerException, not at the first read.
        assertThrows(NullPointerException.class, () -> new BooleanPreference(() -> prefs, null, true));
    }
}
