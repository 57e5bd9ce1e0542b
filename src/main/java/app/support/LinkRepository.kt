package app.support

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import dralalio.launcher.R

/**
 * Opens the links that the home screen is handed: an app link's target names the app to open by
 * its package; another link opens in the app that views it; a link that can't be opened says so.
 */
class LinkRepository(private val activity: Activity) : Repository {
    override suspend fun openAppLink(target: String?, uri: Uri) {
        val launch = target?.let { activity.packageManager.getLaunchIntentForPackage(it) }
        if (launch != null) activity.startActivity(launch) else openOther(uri)
    }

    override suspend fun openUri(uri: Uri) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            openOther(uri)
        }
    }

    override suspend fun openOther(uri: Uri) {
        Toast.makeText(activity, activity.getString(R.string.app_disabled, uri.toString()), Toast.LENGTH_SHORT).show()
    }
}
