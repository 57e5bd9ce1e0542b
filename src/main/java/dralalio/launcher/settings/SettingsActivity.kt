package dralalio.launcher.settings

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The launcher's settings screen. Issue 20 owns it; only the opening that the details menu and the
 * at-a-glance tile call is written here, to be merged with that screen.
 */
class SettingsActivity : AppCompatActivity() {
    companion object {
        /** Opens the settings. */
        fun show(context: Context, view: View?) = context.startActivity(Intent(context, SettingsActivity::class.java))
    }
}
