package app.support

import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig

/** A selection of the Material style: its shade and line thickness, null while none is stored. */
class MaterialConfig(values: Map<String, String>) : ThemeSelection(values) {
    @JvmField
    val shade = option(AnyconsConfig.Material.Shade.entries)

    @JvmField
    val thickness = option(AnyconsConfig.Material.Thickness.entries)
}
