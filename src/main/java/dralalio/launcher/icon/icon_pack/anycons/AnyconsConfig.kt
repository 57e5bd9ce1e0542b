/*
 * Lists each Anycons style's option kinds as enums whose values carry a string resource through
 * Option, so any option can be shown by its nameRes. Material, Outline and OutlineChroma each
 * offer two kinds and the other four styles offer only a colour palette; each kind has two values.
 */
package dralalio.launcher.icon.icon_pack.anycons

import dralalio.launcher.R

/**
 * The styles of the launcher's own Anycons icons, each with the kinds of option that its page of
 * the icon-style dialog offers.
 */
class AnyconsConfig {
    /** An option of a style, named by a string resource. */
    interface Option {
        /**
         * A string resource id from R.string; the same id may serve several enums.
         */
        val nameRes: Int
    }

    class Material {
        enum class Shade(override val nameRes: Int) : Option { LIGHT(R.string.anycons_light), DARK(R.string.anycons_dark) }
        /**
         * Each style's Thickness is its own enum type, though its values and names match Outline's
         * and OutlineChroma's, so values of different styles are not equal.
         */
        enum class Thickness(override val nameRes: Int) : Option { THIN(R.string.anycons_thin), THICK(R.string.anycons_thick) }
    }

    class Outline {
        enum class FillType(override val nameRes: Int) : Option { OUTLINED(R.string.anycons_outlined), FILLED(R.string.anycons_filled) }
        enum class Thickness(override val nameRes: Int) : Option { THIN(R.string.anycons_thin), THICK(R.string.anycons_thick) }
    }

    class OutlineChroma {
        enum class ColorPalette(override val nameRes: Int) : Option { WARM(R.string.anycons_warm), COOL(R.string.anycons_cool) }
        enum class Thickness(override val nameRes: Int) : Option { THIN(R.string.anycons_thin), THICK(R.string.anycons_thick) }
    }

    class Marble {
        enum class ColorPalette(override val nameRes: Int) : Option { WARM(R.string.anycons_warm), COOL(R.string.anycons_cool) }
    }

    class Bright {
        enum class ColorPalette(override val nameRes: Int) : Option { WARM(R.string.anycons_warm), COOL(R.string.anycons_cool) }
    }

    class Sticker {
        enum class ColorPalette(override val nameRes: Int) : Option { WARM(R.string.anycons_warm), COOL(R.string.anycons_cool) }
    }

    class Watercolor {
        enum class ColorPalette(override val nameRes: Int) : Option { WARM(R.string.anycons_warm), COOL(R.string.anycons_cool) }
    }
}
