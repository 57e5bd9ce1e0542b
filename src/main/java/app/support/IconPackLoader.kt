package app.support

import android.content.Context
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.io.IOException

/** Reads the XML files of icon packs. */
object IconPackLoader {
    /** The components of an icon pack's appfilter and the drawable that each takes. */
    class AppFilter(@JvmField val componentMap: Map<String, String>)

    /** The pack's XML file [name]: from its xml resources, else from its assets; null when it has none. */
    @JvmStatic
    fun openXml(pack: IconPack, name: String): XmlPullParser? {
        val id = pack.resources.getIdentifier(name, "xml", pack.packageName)
        if (id != 0) return pack.resources.getXml(id)
        return try {
            Xml.newPullParser().apply { setInput(pack.resources.assets.open("$name.xml"), null) }
        } catch (e: IOException) {
            null
        }
    }

    /** A category title: a "@string/" reference is read from the pack's strings. */
    @JvmStatic
    fun resolveTitle(pack: IconPack, title: String?): String? {
        if (title == null || !title.startsWith("@string/")) return title
        val id = pack.resources.getIdentifier(title.substring(8), "string", pack.packageName)
        return if (id != 0) pack.resources.getString(id) else title
    }

    /** The pack's appfilter: each item's component and drawable. */
    @JvmStatic
    fun loadAppFilter(context: Context, pack: IconPack): AppFilter {
        val map = LinkedHashMap<String, String>()
        val parser = openXml(pack, "appfilter") ?: return AppFilter(map)
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG || parser.name != "item") continue
            val component = parser.getAttributeValue(null, "component") ?: continue
            map[component] = parser.getAttributeValue(null, "drawable") ?: continue
        }
        return AppFilter(map)
    }

    /** Hands the drawable [value] of the pack [packageName] to [callback] for [source]; its answer is the result. */
    @JvmStatic
    fun applyIcons(context: Context, packageName: String, source: IconSource, value: String, callback: BinaryFunction,
                   completion: Any?): Any? {
        val resources = context.packageManager.getResourcesForApplication(packageName)
        val id = resources.getIdentifier(value, "drawable", packageName)
        return callback.invoke(source, if (id != 0) resources.getDrawable(id, null) else null)
    }
}
