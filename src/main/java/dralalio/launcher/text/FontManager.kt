/*
 * Builds the launcher's font set and clock font from a stored font-type preference and publishes
 * them through two flows. The stored type selects system, bundled resource, user-supplied file or
 * downloaded remote typefaces. The constructor builds the first set synchronously, then listens
 * for app-state and preference changes. Later changes either rebuild on the coroutine scope or,
 * when restartsProcess is set, exit the process so the next start rebuilds. Remote fonts are
 * cached in remoteDir, and their size ratios, measured against the Josefin Sans regular base, are
 * stored in the database. Every style's scale is the main-scale preference multiplied by a
 * per-font ratio.
 */
package dralalio.launcher.text

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.res.Resources
import android.graphics.Typeface

import androidx.core.content.edit

import app.support.AppCoroutineScope
import app.support.AppState
import app.support.AppStateObserver
import app.support.AppStateRegistry
import app.support.BuildFlags
import app.support.CoroutineScopeWrapper
import app.support.DatabaseCalls
import app.support.DispatcherSet
import app.support.ErrorReporter
import app.support.EventLogger
import app.support.FeatureFlags
import app.support.FileLoader
import app.support.FileTypefaces
import app.support.FlowAdapter
import app.support.FontNames
import app.support.FontProvider
import app.support.FontScales
import app.support.FontScalesEntity
import app.support.FontSet
import app.support.FontStateHost
import app.support.FontStyle
import app.support.LoadedFont
import app.support.MessageFormatter
import app.support.PurchaseHost
import app.support.RemoteFontSource
import app.support.ResourceFonts
import app.support.StateFactory
import app.support.ValueState

import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import dralalio.launcher.util.exception.ServerConnectionException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileNotFoundException
import kotlin.system.exitProcess

/**
 * Listens for app-state changes to rebuild when the app comes to the foreground, and for
 * preference changes to react to the main-scale key. Consumers read fontSetFlow and clockFontFlow.
 */
class FontManager(
    private val scope: CoroutineScopeWrapper,
    private val context: Context,
    private val prefs: SharedPreferences,
    private val dispatchers: DispatcherSet,
    private val fileLoader: FileLoader,
    private val appScope: AppCoroutineScope,
    private val featureFlags: FeatureFlags,
    private val eventLogger: EventLogger,
    private val remoteFontSource: RemoteFontSource,
) : AppStateObserver,
    FontStateHost,
    OnSharedPreferenceChangeListener {

    /**
     * User-supplied font files live here or in noBackupDir. setCustomFont requires one of these
     * two as the file's parent, and fontSetTask searches this directory first.
     */
    private val fontsDir = File(context.filesDir, "fonts")
    internal val noBackupDir = File(fontsDir, "no-backup")
    /**
     * Downloaded fonts are stored under font.fileName(). loadCachedFont reuses a file here only
     * when the database also holds its scales.
     */
    internal val remoteDir = File(fontsDir, "remote")

    /**
     * Set at the end of every fontSetTask run. Because init runs that task blocking, it holds a
     * non-null set once construction returns normally.
     */
    private val fontSetState: ValueState<FontSet?> = StateFactory.create(1)
    val fontSetFlow = FlowAdapter(fontSetState)

    /**
     * Holds the remote clock override when one loaded, otherwise fontSet.clock.
     */
    private val clockFontState: ValueState<FontStyle?> = StateFactory.create(1)
    val clockFontFlow = FlowAdapter(clockFontState)

    private val fontProvider = FontProvider(context)

    /**
     * Reference typeface that FontScales.compute measures downloaded and custom fonts against.
     */
    private val baseTypeface: android.graphics.Typeface =
        ResourceFonts.load(context, R.font.josefin_sans_regular)

    // When set, applying a font change exits the process instead of reloading in place
    private val restartsProcess = BuildFlags.restartsProcess

    /**
     * Last built set. getClockFont's !! relies on fontSetTask always assigning a non-null set.
     */
    private var fontSet: FontSet? = null

    /**
     * Null when no clock font id is saved, the user is not entitled, or the fetch failed. In that
     * case getClockFont falls back to fontSet.clock.
     */
    private var clockFontSet: FontStyle? = null

    /**
     * Updated by setResumed. While it is true, restartApp defers the process exit by setting
     * exitPending.
     */
    private var resumed: Boolean = false

    private var exitPending: Boolean = false

    /**
     * Runs blocking so that fontSet and both flows have values before any caller and before
     * clockFontTask reads fontSet. Only clock style values 1 to 5 load a remote clock font; the
     * unset value 0 skips it.
     */
    init {
        runBlocking { fontSetTask() }
        AppStateRegistry.register(featureFlags, this)
        prefs.registerOnSharedPreferenceChangeListener(this)

        val initialStyle = prefs.getInt(PREF_CLOCK_STYLE, 0)
        if (initialStyle in 1..5) {
            scope.launch { clockFontTask() }
        }
    }

    // Reads a previously downloaded font and its stored scales; null when either is missing
    private suspend fun loadCachedFont(font: RemoteFont): LoadedFont? {
        // A missing file or a typeface that FileTypefaces cannot read counts as a cache miss.
        val file = File(remoteDir, font.fileName()).takeIf { it.exists() } ?: return null
        val typeface = FileTypefaces.fromFile(file) ?: return null
        val family = font.family
        val variant = font.variant
        val scales: FontScales? = DatabaseCalls.perform(dispatchers.database, true, false) { connection ->
            FontScalesEntity.find(connection, family, variant)
        }
        // A cached file without a scales row also counts as a miss, so fetchRemoteFont downloads
        // again and rewrites the row.
        return if (scales != null) LoadedFont(font, file, typeface, scales) else null
    }

    /**
     * Downloads into remoteDir under the same name that loadCachedFont checks. It validates the
     * typeface, computes scales against baseTypeface and stores them, so the next fetch hits the
     * cache. Failures come back as Result.failure instead of being thrown.
     */
    private suspend fun downloadRemoteFont(font: RemoteFont): Result<LoadedFont> {
        val file = File(remoteDir, font.fileName())
        val downloadResult = fileLoader.download(
            "fonts/${font.family}/${font.variant}.ttf",
            file,
            true,
        )
        val downloadError = downloadResult.exceptionOrNull()
        if (downloadError != null) {
            return Result.failure(downloadError as ServerConnectionException)
        }
        // A download that reports success but leaves no file becomes FileNotFoundException. A
        // typeface equal to Typeface.DEFAULT is treated as a load failure: checkNotNull raises
        // IllegalStateException, which runCatching captures.
        val typefaceResult: Result<Typeface> = if (!file.exists()) {
            Result.failure(FileNotFoundException())
        } else {
            runCatching {
                checkNotNull(Typeface.createFromFile(file).takeIf { it != Typeface.DEFAULT }) {
                    "Failed to load typeface"
                }
            }
        }
        val typeface = typefaceResult.getOrElse { return Result.failure(it) }
        val scales = FontScales.compute(typeface, baseTypeface)
        val entity = FontScalesEntity(
            font.family,
            font.variant,
            scales.fontScale,
            scales.uppercaseScale,
            scales.clockScale,
        )
        DatabaseCalls.perform(dispatchers.database, false, true) { connection ->
            dispatchers.insertScales(connection, entity)
        }
        return Result.success(LoadedFont(font, file, typeface, scales))
    }

    /**
     * Runs on Dispatchers.IO and tries the cache before downloading.
     */
    internal suspend fun fetchRemoteFont(font: RemoteFont): Result<LoadedFont> =
        withContext(Dispatchers.IO) {
            loadCachedFont(font)?.let { Result.success(it) } ?: downloadRemoteFont(font)
        }

    /**
     * getOrThrow makes a failed fetch propagate before any preference is written. Only after the
     * fetch succeeds are the id and type 4 saved, and then restartApp applies the change.
     */
    internal suspend fun setRemoteFont(font: RemoteFont) {
        fetchRemoteFont(font).getOrThrow()
        prefs.edit { putString(PREF_REMOTE_FONT_ID, font.toString()) }
        setFontType(PREF_FONT_TYPE_REMOTE)
        MessageFormatter.logEvent(eventLogger, "font_changed")
        restartApp()
    }

    /**
     * Uses the same fetch-first guard, but leaves the font type alone and does not restart. Only
     * the clock override is reloaded, and clockFontTask still drops it when the user is not
     * entitled.
     */
    internal suspend fun setClockRemoteFont(font: RemoteFont) {
        fetchRemoteFont(font).getOrThrow()
        prefs.edit { putString(PREF_CLOCK_REMOTE_FONT_ID, font.toString()) }
        scope.launch { clockFontTask() }
    }

    /**
     * Throws IllegalArgumentException when the file lies outside the two font directories or the
     * user is not entitled. A SecurityException from touching the file's timestamp is reported and
     * ignored. Scales are saved before restartApp so the rebuild reads the new ratios.
     */
    internal fun setCustomFont(file: File, typeface: Typeface) {
        require(file.parentFile == fontsDir || file.parentFile == noBackupDir)
        require((featureFlags as PurchaseHost).entitlements().entitled)
        try {
            file.setLastModified(System.currentTimeMillis())
        } catch (e: SecurityException) {
            ErrorReporter.report(e)
        }
        val name = file.name
        prefs.edit { putString(PREF_CUSTOM_FONT_FILE_NAME, name) }
        setFontType(PREF_FONT_TYPE_CUSTOM)
        updateFontScales(typeface)
        MessageFormatter.logEvent(eventLogger, "font_changed")
        restartApp()
    }

    /**
     * Keys that are absent count as 1f. For example, computed ratios of (1.1, 1.0, 0.9) against
     * stored defaults differ, so all three are written and the method returns true. Equal ratios
     * write nothing.
     */
    private fun updateFontScales(typeface: Typeface): Boolean {
        val scales = FontScales.compute(typeface, baseTypeface)
        val current = FontScales(
            prefs.getFloat(PREF_FONT_SCALE, 1f),
            prefs.getFloat(PREF_FONT_SCALE_UPPERCASE, 1f),
            prefs.getFloat(PREF_FONT_SCALE_CLOCK, 1f),
        )
        if (scales != current) {
            prefs.edit {
                putFloat(PREF_FONT_SCALE, scales.fontScale)
                putFloat(PREF_FONT_SCALE_UPPERCASE, scales.uppercaseScale)
                putFloat(PREF_FONT_SCALE_CLOCK, scales.clockScale)
            }
            return true
        }
        return false
    }

    /**
     * Types come from getFontType, so a type the user cannot use already reads as 2. Type 4
     * requires a saved remote id; checkNotNull throws IllegalStateException when it is absent.
     */
    internal fun getFontName(): String {
        val fontType = getFontType()
        return when (fontType) {
            0 ->
                context.getString(R.string.font_name_system)
            1 ->
                FontNames.displayName(
                    context,
                    prefs.getString(PREF_CUSTOM_FONT_FILE_NAME, null),
                )
            2 ->
                context.getString(R.string.font_name_default_v2)
            3 ->
                context.getString(R.string.font_family_niagara_pro)
            4 -> {
                val remoteId = prefs.getString(PREF_REMOTE_FONT_ID, null)
                checkNotNull(remoteId)
                FontNames.displayName(context, RemoteFont.fromId(remoteId).family)
            }
            else ->
                throw SwitchCaseException(getFontType())
        }
    }

    /**
     * Unset or unavailable types read as PREF_FONT_TYPE_DEFAULT. For example, a user without
     * entitlement with stored type 3 gets 2. An unknown stored value makes isFontTypeAvailable
     * throw SwitchCaseException for users without entitlement.
     */
    internal fun getFontType(): Int =
        prefs.getInt(PREF_FONT_TYPE, PREF_FONT_TYPE_DEFAULT)
            .takeIf { isFontTypeAvailable(it) }
            ?: PREF_FONT_TYPE_DEFAULT

    /**
     * Stores the value as given. Every read goes back through getFontType's availability mapping.
     */
    internal fun setFontType(fontType: Int) {
        isFontTypeAvailable(getFontType())
        prefs.edit { putInt(PREF_FONT_TYPE, fontType) }
    }

    /**
     * Uses system typefaces at the main scale. This is the fallback when bundled resources cannot
     * be loaded.
     */
    private fun defaultFontSet(): FontSet {
        val scale = getMainFontScale()
        val sansSerif = Typeface.DEFAULT
        val sansSerifLight = Typeface.create("sans-serif-light", Typeface.NORMAL)
        val regular = FontStyle(sansSerif, scale)
        return FontSet(
            applicationTitle = regular,
            category = regular,
            cloud = regular,
            card = FontStyle(Typeface.create("sans-serif-medium", Typeface.NORMAL), scale),
            searchInput = regular,
            clock = FontStyle(sansSerifLight, scale),
        )
    }

    internal fun getClockFont(): FontStyle = clockFontSet ?: fontSet!!.clock

    /**
     * Builds the Josefin Sans set plus the provider's default typeface for titles. On
     * Resources.NotFoundException it reports the error and returns defaultFontSet, so it always
     * yields a set.
     */
    private fun bundledFontSet(): FontSet {
        val provider = fontProvider
        return try {
            val scale = getMainFontScale()
            val context = provider.context
            fun style(typeface: Typeface) = FontStyle(typeface, scale)
            val regular = style(ResourceFonts.load(context, R.font.josefin_sans_regular))
            val sans = style(ResourceFonts.load(context, R.font.josefin_sans))
            val default = style(provider.defaultTypeface())
            val bold = style(ResourceFonts.load(context, R.font.josefin_sans_bold))
            val light = style(ResourceFonts.load(context, R.font.josefin_sans_light))
            FontSet(
                applicationTitle = default,
                category = sans,
                cloud = sans,
                card = bold,
                searchInput = sans,
                clock = regular,
                light = light,
            )
        } catch (e: Resources.NotFoundException) {
            ErrorReporter.report(e)
            defaultFontSet()
        }
    }

    /**
     * Returns null when the user is not entitled, no clock id is saved, or the fetch fails. For
     * example, a main scale of 1.2 with a clock ratio of 0.9 gives 1.08.
     */
    private suspend fun loadClockRemoteFont(): FontStyle? {
        if (!(featureFlags as PurchaseHost).entitlements().entitled) return null
        val remoteId = prefs.getString(PREF_CLOCK_REMOTE_FONT_ID, null) ?: return null
        val result = fetchRemoteFont(RemoteFont.fromId(remoteId))
        if (!result.isSuccess) return null
        val loaded = result.getOrThrow()
        val clockScale = loaded.scales.clockScale
        val scale = getMainFontScale() * clockScale
        return FontStyle(loaded.typeface, scale)
    }

    /**
     * Returns null when no id is saved or the fetch fails, and fontSetTask then falls back to the
     * bundled set. Whether type 4 is usable is decided earlier, in getFontType.
     */
    private suspend fun loadRemoteFontSet(): FontSet? {
        val remoteId = prefs.getString(PREF_REMOTE_FONT_ID, null) ?: return null
        val result = fetchRemoteFont(RemoteFont.fromId(remoteId))
        if (!result.isSuccess) return null
        val loaded = result.getOrThrow()
        val typeface = loaded.typeface
        // The bold variant used for cards is derived from the downloaded typeface instead of being
        // fetched as a separate file.
        val bold = android.graphics.Typeface.create(typeface, android.graphics.Typeface.BOLD)
        val baseScale = getMainFontScale()
        val scales = loaded.scales
        val fontScale = baseScale * scales.fontScale
        val uppercaseScale = baseScale * scales.uppercaseScale
        val clockScale = baseScale * scales.clockScale
        fun style(tf: android.graphics.Typeface, scale: Float) = FontStyle(tf, scale)
        return FontSet(
            applicationTitle = style(typeface, fontScale),
            category = style(typeface, fontScale),
            cloud = style(typeface, fontScale),
            card = style(bold, fontScale),
            searchInput = style(typeface, uppercaseScale),
            clock = style(typeface, clockScale),
        )
    }

    private fun getMainFontScale(): Float =
        prefs.getFloat(PREF_MAIN_FONT_SCALE, 1f)

    /**
     * Entitled users may use any type number. Without entitlement, types 0 and 2 are open, 1 and 3
     * are closed, and 4 is open only while remoteFontSource reports a current font.
     */
    private fun isFontTypeAvailable(fontType: Int): Boolean {
        if ((featureFlags as PurchaseHost).entitlements().entitled) return true
        return when (fontType) {
            0 -> true
            1, 3 -> false
            2 -> true
            4 -> remoteFontSource.currentFont() != null
            else -> throw SwitchCaseException(fontType)
        }
    }

    /**
     * Acts only on foreground events and only when restartsProcess is off. It then rebuilds in
     * place when types 1, 3 or 4 are active or a clock remote id is saved. It reruns fontSetTask
     * only; clockFontTask is not rerun.
     */
    override fun onAppStateChanged(state: AppState) {
        if (!state.foreground) return
        val isBundledFont = getFontType().let { it == PREF_FONT_TYPE_BUNDLED || it == PREF_FONT_TYPE_CUSTOM || it == PREF_FONT_TYPE_REMOTE }
        val hasClockRemoteFont = prefs.getString(PREF_CLOCK_REMOTE_FONT_ID, null) != null
        if ((isBundledFont || hasClockRemoteFont) && !restartsProcess) {
            restartApp()
        }
    }

    /**
     * In restart mode the exit waits until no screen is resumed, and setResumed performs a
     * deferred exit. Otherwise the set is rebuilt in place on the scope.
     */
    private fun restartApp() {
        if (restartsProcess) {
            if (resumed) {
                exitPending = true
            } else {
                // Commits synchronously so that values written by the preceding apply-style edits
                // reach storage before the process exits.
                prefs.edit(true) {}
                exitProcess(0)
            }
        } else {
            scope.launch { fontSetTask() }
        }
    }

    /**
     * Performs the exit that restartApp deferred as soon as the UI stops being resumed.
     */
    internal fun setResumed(value: Boolean) {
        resumed = value
        if (restartsProcess && !value && exitPending) {
            prefs.edit(true) {}
            exitProcess(0)
        }
    }

    /**
     * Only the main scale triggers a rebuild, because every style's scale is multiplied by it.
     */
    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        if (key == PREF_MAIN_FONT_SCALE) {
            restartApp()
        }
    }

    /**
     * Builds the set for the current type, falls back to the bundled set when that yields null,
     * and then publishes the result.
     */
    private suspend fun fontSetTask() {
        val prefs = prefs
        val fontProvider = fontProvider
        val fontsDir = fontsDir
        val fontType = getFontType()
        var fontSet = when (fontType) {
            0 -> defaultFontSet()
            3 -> bundledFontSet()
            1 -> {
                val fileName = prefs.getString(PREF_CUSTOM_FONT_FILE_NAME, null)
                if (fileName == null) {
                    null
                } else {
                    // The backed-up directory is searched before noBackupDir. A file name found in
                    // neither directory yields null.
                    var file: File? = File(fontsDir, fileName).takeIf { it.exists() }
                    if (file == null) {
                        file = File(noBackupDir, fileName).takeIf { it.exists() }
                    }
                    if (file == null) {
                        null
                    } else {
                        val mainScale = getMainFontScale()
                        // Multiplies the main scale by the ratio saved by updateFontScales. For
                        // example, 1.2 × 0.9 = 1.08.
                        val fontScale = mainScale * prefs.getFloat(PREF_FONT_SCALE, 1f)
                        val uppercaseScale = mainScale * prefs.getFloat(PREF_FONT_SCALE_UPPERCASE, 1f)
                        val clockScale = mainScale * prefs.getFloat(PREF_FONT_SCALE_CLOCK, 1f)
                        val customTypeface = FileTypefaces.fromFile(file)
                        if (customTypeface == null) {
                            null
                        } else {
                            val boldTypeface = android.graphics.Typeface.create(
                                customTypeface,
                                android.graphics.Typeface.BOLD,
                            )
                            fun style(tf: android.graphics.Typeface, scale: Float) =
                                FontStyle(tf, scale)
                            // In hybrid mode the title keeps the default typeface
                            fun titleStyle(): FontStyle {
                                // Hybrid mode is on when unset. If the default typeface cannot
                                // load, the error is reported and the title uses the custom
                                // typeface at fontScale. In hybrid mode the title uses mainScale
                                // alone, without the per-font ratio.
                                if (prefs.getBoolean(PREF_CUSTOM_FONT_USE_HYBRID_MODE, true)) {
                                    try {
                                        val defaultTypeface = fontProvider.defaultTypeface()
                                        return style(defaultTypeface, mainScale)
                                    } catch (e: Resources.NotFoundException) {
                                        ErrorReporter.report(e)
                                    }
                                }
                                return style(customTypeface, fontScale)
                            }
                            FontSet(
                                applicationTitle = titleStyle(),
                                category = style(customTypeface, fontScale),
                                cloud = style(customTypeface, fontScale),
                                card = style(boldTypeface, fontScale),
                                searchInput = style(customTypeface, uppercaseScale),
                                clock = style(customTypeface, clockScale),
                            )
                        }
                    }
                }
            }
            // Mixes Josefin Sans with Work Sans Medium for categories. It uses the same
            // resource-failure fallback as bundledFontSet.
            2 -> {
                try {
                    val scale = getMainFontScale()
                    val context = fontProvider.context
                    fun style(tf: android.graphics.Typeface) = FontStyle(tf, scale)
                    val regular = style(ResourceFonts.load(context, R.font.josefin_sans))
                    val default = style(fontProvider.defaultTypeface())
                    val medium = style(ResourceFonts.load(context, R.font.work_sans_medium))
                    val bold = style(ResourceFonts.load(context, R.font.josefin_sans_bold))
                    val light = style(ResourceFonts.load(context, R.font.josefin_sans_light))
                    FontSet(
                        applicationTitle = default,
                        category = medium,
                        cloud = regular,
                        card = bold,
                        searchInput = regular,
                        clock = default,
                        light = light,
                    )
                } catch (e: Resources.NotFoundException) {
                    ErrorReporter.report(e)
                    defaultFontSet()
                }
            }
            4 -> loadRemoteFontSet()
            else -> throw SwitchCaseException(getFontType())
        }

        // A missing file name, missing file, unreadable typeface or failed remote fetch all land
        // here. The type is persisted as bundled so later reads and getFontName match the set that
        // is shown.
        if (fontSet == null) {
            setFontType(PREF_FONT_TYPE_BUNDLED)
            fontSet = bundledFontSet()
        }
        this.fontSet = fontSet
        fontSetState.setValue(this.fontSet)
        // An already loaded remote clock override is not replaced by the set's clock style.
        if (clockFontSet == null) {
            clockFontState.setValue(this.fontSet!!.clock)
        }
    }

    /**
     * Reads fontSet through getClockFont, so it must run after fontSetTask has assigned a set, as
     * init guarantees.
     */
    private suspend fun clockFontTask() {
        clockFontSet = loadClockRemoteFont()
        clockFontState.setValue(getClockFont())
    }

    companion object {
        const val PREF_CLOCK_STYLE = "dralalio.launcher.key.CLOCK_STYLE"
        const val PREF_FONT_TYPE = "dralalio.launcher.key.FONT_TYPE"
        const val PREF_CUSTOM_FONT_FILE_NAME = "dralalio.launcher.key.CUSTOM_FONT_FILE_NAME"
        const val PREF_CUSTOM_FONT_USE_HYBRID_MODE = "dralalio.launcher.key.CUSTOM_FONT_USE_HYBRID_MODE"
        const val PREF_REMOTE_FONT_ID = "dralalio.launcher.key.REMOTE_FONT_ID"
        const val PREF_CLOCK_REMOTE_FONT_ID = "dralalio.launcher.key.CLOCK_REMOTE_FONT_ID"
        const val PREF_MAIN_FONT_SCALE = "dralalio.launcher.key.MAIN_FONT_SCALE"
        const val PREF_FONT_SCALE = "dralalio.launcher.key.FONT_SCALE"
        const val PREF_FONT_SCALE_UPPERCASE = "dralalio.launcher.key.FONT_SCALE_UPPERCASE"
        const val PREF_FONT_SCALE_CLOCK = "dralalio.launcher.key.FONT_SCALE_CLOCK"

        /**
         * Type 0 is the system set. PREF_FONT_TYPE_DEFAULT is what getFontType returns when
         * nothing usable is stored.
         */
        const val PREF_FONT_TYPE_CUSTOM = 1
        const val PREF_FONT_TYPE_DEFAULT = 2
        const val PREF_FONT_TYPE_BUNDLED = 3
        const val PREF_FONT_TYPE_REMOTE = 4
    }
}
