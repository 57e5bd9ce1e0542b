package app.support

import android.graphics.Path

/**
 * A local theme: the Anycons selection that its key holds, with the launcher's colours and
 * night-mode setting, and the path that its icons are drawn in.
 */
class ThemedAssets(
    @JvmField val selection: ThemeSelection,
    @JvmField val key: String,
    @JvmField val colors: ThemeColors,
    @JvmField val mode: Int,
    @JvmField val path: Path,
) {
    companion object
}
