package app.support

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import dralalio.launcher.R
import dralalio.launcher.text.RemoteFont
import java.io.File

/** A typeface and the factor its text size is multiplied by. */
data class FontStyle(@JvmField val typeface: Typeface, @JvmField val scale: Float)

/** The styles of the launcher's texts; [light] is set by the sets that have a light face. */
data class FontSet(
    val applicationTitle: FontStyle,
    val category: FontStyle,
    val cloud: FontStyle,
    val card: FontStyle,
    val searchInput: FontStyle,
    val clock: FontStyle,
    val light: FontStyle? = null,
)

/**
 * The factors that make a typeface's text as wide as the base face's: for lowercase text, for
 * uppercase text and for the clock's digits.
 */
data class FontScales(val fontScale: Float, val uppercaseScale: Float, val clockScale: Float) {
    companion object {
        private const val LOWERCASE = "abcdefghijklmnopqrstuvwxyz"
        private const val UPPERCASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        private const val DIGITS = "0123456789:"

        /** Measures [typeface] against [base]; the base face itself gets 1 for each factor. */
        fun compute(typeface: Typeface, base: Typeface): FontScales {
            val paint = Paint().apply { textSize = 100f }
            fun factor(text: String): Float {
                paint.typeface = base
                val baseWidth = paint.measureText(text)
                paint.typeface = typeface
                val width = paint.measureText(text)
                return if (width > 0f) baseWidth / width else 1f
            }
            return FontScales(factor(LOWERCASE), factor(UPPERCASE), factor(DIGITS))
        }
    }
}

/** The scales of a remote font as a RemoteFontMetadata row stores them. */
class FontScalesEntity(
    val family: String,
    val variant: String,
    val fontScale: Float,
    val uppercaseScale: Float,
    val clockScale: Float,
) {
    companion object {
        /** The stored scales of [family] in [variant], or null when none are stored. */
        fun find(connection: DbConnection, family: String, variant: String): FontScales? =
            connection.db.query(
                "SELECT scale, alphabet_scale, clock_scale FROM RemoteFontMetadata WHERE id = ? AND variant = ?",
                arrayOf<Any>(family, variant),
            ).use { cursor ->
                if (!cursor.moveToFirst()) null
                else FontScales(cursor.getDouble(0).toFloat(), cursor.getDouble(1).toFloat(), cursor.getDouble(2).toFloat())
            }
    }
}

/** A remote font ready for use: its file, its typeface and its scales. */
class LoadedFont(val font: RemoteFont, val file: File, val typeface: Typeface, val scales: FontScales)

/** Loads the bundled fonts of [context]. */
class FontProvider(val context: Context) {
    /** The launcher's own default face; throws Resources.NotFoundException when it is missing. */
    fun defaultTypeface(): Typeface = ResourceFonts.load(context, R.font.josefin_sans_regular)
}

object ResourceFonts {
    /** The font resource [fontRes]; throws Resources.NotFoundException when there is none. */
    fun load(context: Context, fontRes: Int): Typeface = context.resources.getFont(fontRes)
}

object FileTypefaces {
    /** The typeface in [file], or null when the file can't be read as a font. */
    fun fromFile(file: File): Typeface? =
        try {
            Typeface.createFromFile(file).takeIf { it != Typeface.DEFAULT }
        } catch (e: RuntimeException) {
            null
        }
}

object FontNames {
    /**
     * The name to show for a font file or family: without its extension, with '_' and '-' as
     * spaces. A font with no name has fallen back to the bundled font, so that one's name is shown.
     */
    fun displayName(context: Context, name: String?): String {
        if (name == null) return context.getString(R.string.font_family_niagara_pro)
        return name.substringBeforeLast('.').replace('_', ' ').replace('-', ' ').trim()
    }
}
