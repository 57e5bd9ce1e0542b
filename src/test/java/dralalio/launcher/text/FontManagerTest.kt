/*
 * Builds FontManager against fakes the test controls: a purchase flag that entitlements read on
 * every call, a remote font on offer, and a file loader that counts downloads and can be made to
 * fail. Each test writes the font preferences before constructing a manager, because the manager
 * reads them and emits its first FontSet on fontSetFlow. With Unconfined dispatchers the work runs
 * on the calling thread until it suspends, and later emissions are awaited with a ten-second
 * timeout.
 */
package dralalio.launcher.text

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import androidx.room.Room
import app.support.AppState
import app.support.CoroutineScopeWrapper
import app.support.DispatcherSet
import app.support.Entitlements
import app.support.EventLogger
import app.support.FeatureFlags
import app.support.FileLoader
import app.support.FontScales
import app.support.FontSet
import app.support.PurchaseHost
import app.support.RemoteFontSource
import dralalio.launcher.R
import dralalio.launcher.savesystem.Database
import dralalio.launcher.text.FontManager.Companion.PREF_CLOCK_REMOTE_FONT_ID
import dralalio.launcher.text.FontManager.Companion.PREF_CLOCK_STYLE
import dralalio.launcher.text.FontManager.Companion.PREF_CUSTOM_FONT_FILE_NAME
import dralalio.launcher.text.FontManager.Companion.PREF_FONT_SCALE
import dralalio.launcher.text.FontManager.Companion.PREF_FONT_TYPE
import dralalio.launcher.text.FontManager.Companion.PREF_MAIN_FONT_SCALE
import dralalio.launcher.text.FontManager.Companion.PREF_REMOTE_FONT_ID
import dralalio.launcher.util.exception.ServerConnectionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** FontManager's jobs: the set per font type, the purchase gate, custom and remote fonts, reloads, the clock font. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FontManagerTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val prefs: SharedPreferences = app.getSharedPreferences("fonts", Context.MODE_PRIVATE)
    /**
     * An in-memory Room database, closed after each test.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, Database::class.java).build()
    /**
     * Logged event names in order, so a test can check that exactly one font_changed was logged.
     */
    private val events = ArrayList<String>()
    /**
     * Read through entitlements() at every check, so changing it mid-test changes what later calls
     * allow.
     */
    private var entitled = false
    /**
     * What the RemoteFontSource reports as the font on offer; null means no font is on offer.
     */
    private var currentRemote: RemoteFont? = null
    private var downloads = 0
    /**
     * When true, download returns a failed Result and writes no file.
     */
    private var downloadFails = false
    private val flags = object : FeatureFlags(), PurchaseHost {
        override fun entitlements() = Entitlements(entitled)
    }
    // Serves each remote font as a copy of a bundled font file.
    private val loader = object : FileLoader {
        override suspend fun download(path: String, target: File, overwrite: Boolean): Result<File> {
            downloads++
            if (downloadFails) return Result.failure(ServerConnectionException(path, null))
            // The target folder may not exist yet, so it is created before the copy.
            target.parentFile!!.mkdirs()
            app.resources.openRawResource(R.font.work_sans_medium).use { input -> target.outputStream().use { input.copyTo(it) } }
            return Result.success(target)
        }
    }

    /**
     * Both scopes run on Dispatchers.Unconfined, so launched work starts at once on the test
     * thread.
     */
    private fun manager() = FontManager(
        CoroutineScopeWrapper(Dispatchers.Unconfined), app, prefs, DispatcherSet(database), loader,
        CoroutineScope(Dispatchers.Unconfined), flags, EventLogger { events.add(it) },
        object : RemoteFontSource { override fun currentFont() = currentRemote },
    )

    /**
     * Returns the first value that passes the check, or throws a timeout after ten seconds.
     */
    private fun <T> Flow<T>.await(test: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { first(test) } }

    /**
     * The first emitted set; the !! fails if the flow starts with null.
     */
    private fun FontManager.set(): FontSet = fontSetFlow.await { true }!!

    @After
    fun close() = database.close()

    @Test
    fun storedTypeBuildsItsSetAndUnpaidTypesReadAsDefault() {
        // Type 0 with a main scale of 1.5 sets up the expectations for the system font below.
        prefs.edit().putInt(PREF_FONT_TYPE, 0).putFloat(PREF_MAIN_FONT_SCALE, 1.5f).commit()
        val system = manager()
        assertSame(Typeface.DEFAULT, system.set().applicationTitle.typeface)
        assertEquals(1.5f, system.set().clock.scale)
        assertEquals("System", system.getFontName())
        // Type 3 without entitlement reads back as type 2, named Default, yet the stored value
        // stays 3, and "Pro" shows once the user is entitled.
        prefs.edit().putInt(PREF_FONT_TYPE, 3).commit()
        val unpaid = manager()
        assertEquals(2, unpaid.getFontType())
        assertEquals("Default", unpaid.getFontName())
        assertNotNull(unpaid.set().light)
        assertEquals(3, prefs.getInt(PREF_FONT_TYPE, 0))
        entitled = true
        assertEquals("Pro", manager().getFontName())
    }

    @Test
    fun customFontIsStoredWithItsScalesAndTheTitleStaysDefaultInHybridMode() {
        entitled = true
        prefs.edit().putInt(PREF_FONT_TYPE, 0).commit()
        val fonts = manager()
        val file = File(app.filesDir, "fonts/My_Font-Medium.ttf").apply { parentFile!!.mkdirs() }
        app.resources.openRawResource(R.font.work_sans_medium).use { input -> file.outputStream().use { input.copyTo(it) } }
        val typeface = Typeface.createFromFile(file)
        // Storing a custom font switches the stored type to 1 and logs one font_changed.
        fonts.setCustomFont(file, typeface)
        assertEquals(1, prefs.getInt(PREF_FONT_TYPE, 0))
        assertEquals(listOf("font_changed"), events)
        // The name comes from the file name, with the extension dropped and underscores and
        // hyphens turned into spaces.
        assertEquals("My Font Medium", fonts.getFontName())
        val fontScale = prefs.getFloat(PREF_FONT_SCALE, 1f)
        // The scale measured from the font is stored; this font is expected to need less than 1.
        assertTrue(fontScale < 1f)
        // The set reloads after the scale is stored, so the test waits until the category scale
        // matches it.
        val set = fonts.fontSetFlow.await { it!!.category.scale == fontScale }!!
        assertEquals(1f, set.applicationTitle.scale)
        // A file in the cache directory that was never written is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { fonts.setCustomFont(File(app.cacheDir, "x.ttf"), typeface) }
        entitled = false
        // Without entitlement, even the file accepted above is refused.
        assertThrows(IllegalArgumentException::class.java) { fonts.setCustomFont(file, typeface) }
    }

    @Test
    fun missingCustomFileFallsBackToBundledAndIsStoredSo() {
        entitled = true
        // Type 1 points at a file that does not exist.
        prefs.edit().putInt(PREF_FONT_TYPE, 1).putString(PREF_CUSTOM_FONT_FILE_NAME, "gone.ttf").commit()
        val fonts = manager()
        // On construction the manager finds the file missing, falls back to type 3 and writes that
        // value back.
        assertEquals(3, prefs.getInt(PREF_FONT_TYPE, 0))
        assertNotNull(fonts.set().light)
    }

    @Test
    fun remoteFontIsDownloadedOnceAndItsScalesKept() = runBlocking {
        prefs.edit().putInt(PREF_FONT_TYPE, 0).commit()
        val fonts = manager()
        val font = RemoteFont("Work Sans", "medium")
        // The second fetch of the same font reuses the file already downloaded, so the loader runs
        // once and the same scales come back.
        val first = fonts.fetchRemoteFont(font).getOrThrow()
        val again = fonts.fetchRemoteFont(font).getOrThrow()
        assertEquals(1, downloads)
        assertEquals(first.scales, again.scales)
        assertNotEquals(FontScales(1f, 1f, 1f), first.scales)
        downloadFails = true
        // A failed download comes back as a failed Result carrying the loader's exception, not as
        // a thrown exception.
        val failed = fonts.fetchRemoteFont(RemoteFont("Other", "bold")).exceptionOrNull()
        assertTrue(failed is ServerConnectionException)
    }

    @Test
    fun remoteFontSwitchesToTypeFourOnlyAfterAGoodFetch() = runBlocking {
        entitled = true
        prefs.edit().putInt(PREF_FONT_TYPE, 0).commit()
        val fonts = manager()
        downloadFails = true
        // Unlike fetchRemoteFont, setRemoteFont throws the download failure, and the stored type
        // stays 0.
        assertThrows(ServerConnectionException::class.java) { runBlocking { fonts.setRemoteFont(RemoteFont("Bad", "x")) } }
        assertEquals(0, prefs.getInt(PREF_FONT_TYPE, -1))
        downloadFails = false
        fonts.setRemoteFont(RemoteFont("Open_Sans", "regular"))
        // The remote font is stored as family and variant joined by a colon.
        assertEquals("Open_Sans:regular", prefs.getString(PREF_REMOTE_FONT_ID, null))
        assertEquals(4, fonts.getFontType())
        assertEquals("Open Sans", fonts.getFontName())
        // The failed attempt logged nothing, so the successful one is the only event.
        assertEquals(listOf("font_changed"), events)
        val set = fonts.fontSetFlow.await { it!!.applicationTitle.typeface != Typeface.DEFAULT }!!
        // The measured card scale for this font is below 1.
        assertTrue(set.card.scale < 1f)
    }

    @Test
    fun unpaidRemoteTypeNeedsAFontOnOffer() {
        prefs.edit().putInt(PREF_FONT_TYPE, 0).commit()
        val fonts = manager()
        // The type is changed after construction; getFontType reads the preference on each call.
        prefs.edit().putInt(PREF_FONT_TYPE, 4).commit()
        // Type 4 without entitlement reads as 2 while no remote font is on offer, and as 4 once
        // one is.
        assertEquals(2, fonts.getFontType())
        currentRemote = RemoteFont("Any", "regular")
        assertEquals(4, fonts.getFontType())
    }

    @Test
    fun mainScaleChangesAndForegroundReturnsReload() {
        entitled = true
        prefs.edit().putInt(PREF_FONT_TYPE, 0).commit()
        val fonts = manager()
        prefs.edit().putFloat(PREF_MAIN_FONT_SCALE, 2f).commit()
        // Changing the main scale reloads the set with no other call, and category takes the same
        // value as clock.
        assertEquals(2f, fonts.fontSetFlow.await { it!!.clock.scale == 2f }!!.category.scale)
        // A type change alone reloads nothing; the set follows it on return to the foreground.
        prefs.edit().putInt(PREF_FONT_TYPE, 3).commit()
        flags.publish(AppState(false))
        // Still the type 0 set, which has no light face.
        assertNull(fonts.set().light)
        // Returning to the foreground reloads the set, and type 3's set has a light face.
        flags.publish(AppState(true))
        assertNotNull(fonts.fontSetFlow.await { it!!.light != null })
    }

    @Test
    fun remoteClockFontIsOnlyForEntitledUsers() {
        // Clock style 2 with a remote clock font id; 1.2 is the main scale that the clock scale is
        // multiplied by.
        prefs.edit().putInt(PREF_FONT_TYPE, 0).putInt(PREF_CLOCK_STYLE, 2).putFloat(PREF_MAIN_FONT_SCALE, 1.2f)
            .putString(PREF_CLOCK_REMOTE_FONT_ID, "Work Sans:medium").commit()
        val unpaid = manager()
        // Without entitlement the remote clock font is ignored and the clock uses the set's clock
        // font.
        assertEquals(unpaid.set().clock, unpaid.getClockFont())
        entitled = true
        val fonts = manager()
        // Once the user is entitled, the clock font loads separately, so the test waits for a
        // value that differs from the set's.
        val clock = fonts.clockFontFlow.await { it != fonts.set().clock }!!
        val scales = runBlocking { fonts.fetchRemoteFont(RemoteFont("Work Sans", "medium")).getOrThrow().scales }
        // The clock scale is the main scale times the font's measured clock scale; with a
        // clockScale of 0.9 it would be 1.08.
        assertEquals(1.2f * scales.clockScale, clock.scale)
        assertEquals(clock, fonts.getClockFont())
    }
}
