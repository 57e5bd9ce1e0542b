package app.support

import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig

/** A selection of the Outline style: its fill type and line thickness, null while none is stored. */
class OutlineConfig(values: Map<String, String>) : ThemeSelection(values) {
    @JvmField
    val fillType = option(AnyconsConfig.Outline.FillType.entries)

    @JvmField
    val thickness = option(AnyconsConfig.Outline.Thickness.entries)
}
