/*
 * Checks how ThemesActivity matches stored theme files to the preset names kept in preferences.
 * Each preset's file is named with the lowercase hex SHA-256 of its name. On create the activity
 * loads the presets that have a file, and any file matching no preset is gone once the activity is
 * destroyed.
 */
package dralalio.launcher.themes

import android.preference.PreferenceManager
import java.io.File
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemesActivityTest {
    @Test
    fun storedThemesOfThePresetsAreFoundAndOtherFilesDeleted() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "themes").apply { mkdirs() }
        // Two hex digits per byte give a 64-character file name.
        val hash = MessageDigest.getInstance("SHA-256").digest("Dark".toByteArray()).joinToString("") { "%02x".format(it) }
        val dark = File(dir, hash).apply { writeText("dark") }
        val stale = File(dir, "stale").apply { writeText("old") }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(ThemesActivity.KEY_PRESETS, "Dark,Light").commit()
        val controller = Robolectric.buildActivity(ThemesActivity::class.java).create()
        assertEquals(listOf("Dark"), controller.get().viewModel.loaded.keys.map { it.name })
        controller.destroy()
        assertTrue(dark.exists())
        assertFalse(stale.exists())
    }
}
