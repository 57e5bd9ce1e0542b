package dralalio.launcher.settings

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.support.ActivityHost
import app.support.AdvancedSection
import app.support.AdvancedSettingsDependencies
import app.support.AdvancedSettingsScreen
import app.support.AppearanceSettingsDependencies
import app.support.BatteryMonitor
import app.support.BatteryUpdateTask
import app.support.Executable
import app.support.ExtraSettingsDependencies
import app.support.FeatureFlags
import app.support.GeneralSection
import app.support.HomeSettingsDependencies
import app.support.IEnvironment
import app.support.IInstalledAppStore
import app.support.InfoSection
import app.support.Invokable
import app.support.LauncherContext
import app.support.LayoutParent
import app.support.LegalLinks
import app.support.RootEnvironment
import app.support.ScreenBuilder
import app.support.ShortcutPreview
import app.support.SettingsScreen
import app.support.SupportSettingsDependencies
import app.support.TaskQueue
import app.support.ThemesSection
import app.support.YearlyUsageStats
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.savesystem.Database

/**
 * Shows one settings screen, the root unless the intent names another by its key; a row that
 * opens a sub-screen starts this activity again for it.
 */
class SettingsActivity : AppCompatActivity() {
    lateinit var root: AdvancedSettingsScreen
    lateinit var database: Database
    private lateinit var container: FrameLayout

    /** The shortcut picker of the shortcuts page, while this activity shows it. */
    var shortcutPreview: ShortcutPreview? = null

    /** The battery level the battery monitor last read, or -1. */
    var batteryLevel = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // The switches' tasks run in order here: showing the battery line reads the battery again.
        val tasks = TaskQueue { task -> if (task is BatteryUpdateTask && task.showBattery) task.owner.batteryMonitor.refresh() }
        val battery = BatteryMonitor {
            batteryLevel = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                ?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        }
        val launcherContext = LauncherContext(null, tasks, preferences, battery, null)
        val store = IInstalledAppStore(this, FeatureFlags())
        val info = InfoSection(LegalLinks(preferences))
        database = (application as LauncherApplication).awaitDatabase().database
        root = AdvancedSettingsScreen(store, RootEnvironment(), HomeSettingsDependencies(store, launcherContext),
            AppearanceSettingsDependencies(store), SupportSettingsDependencies(store),
            AdvancedSettingsDependencies(store, IEnvironment(), store.premiumRepository, GeneralSection(),
                AdvancedSection(), info, ThemesSection()),
            ExtraSettingsDependencies(store, launcherContext), YearlyUsageStats(database))
        container = FrameLayout(this)
        setContentView(container)
        refresh()
    }

    /** Shows the screen again, as its rows now stand; its layout comes first, as it may load what they show. */
    fun refresh() {
        container.removeAllViews()
        val key = intent.getStringExtra(EXTRA_SCREEN) ?: root.key
        val layout = find(root, key)!!.createLayout(this, LayoutParent(container))
        val top = ScreenBuilder(null, null)
        root.createScreen(this, top)
        layout.show(top.build().find(key))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ShortcutPreview.REQUEST_CREATE_SHORTCUT && resultCode == RESULT_OK && data != null) {
            shortcutPreview?.addCreated(data)
            refresh()
        }
    }

    private fun find(screen: SettingsScreen, key: String): SettingsScreen? =
        if (screen.key == key) screen else screen.children.firstNotNullOfOrNull { find(it as SettingsScreen, key) }

    /** Opens the sub-screen with the key. */
    fun open(key: String) = startActivity(Intent(this, SettingsActivity::class.java).putExtra(EXTRA_SCREEN, key))

    /** Shows the dialog that the filler fills in; a button's action is an Executable given this activity. */
    fun showDialog(filler: Invokable): AlertDialog {
        val host = ActivityHost(this)
        filler.dispatch(host)
        val builder = AlertDialog.Builder(this).setTitle(host.title)
            .setMessage(if (host.link == null) host.message else "${host.message}\n${host.link}")
            .setCancelable(host.options.cancelable)
        if (host.iconRes != 0) builder.setIcon(host.iconRes)
        host.buttons.getOrNull(0)?.let { button ->
            builder.setPositiveButton(button.text) { _, _ -> (button.onClick as? Executable)?.invoke(this) }
        }
        host.buttons.getOrNull(1)?.let { button ->
            builder.setNegativeButton(button.text) { _, _ -> (button.onClick as? Executable)?.invoke(this) }
        }
        return builder.show()
    }

    companion object {
        const val EXTRA_SCREEN = "dralalio.launcher.settings.SCREEN"

        /** Opens the settings at their root screen. */
        @JvmStatic
        fun show(context: Context, view: View?) = context.startActivity(Intent(context, SettingsActivity::class.java))
    }
}
