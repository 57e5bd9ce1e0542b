package app.support

import android.content.res.Resources

/** An installed icon pack: its package and resources. */
class IconPack(@JvmField val packageName: String, @JvmField val resources: Resources)
