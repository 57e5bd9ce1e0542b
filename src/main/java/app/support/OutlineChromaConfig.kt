package app.support

import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig

/** A selection of the Outline chroma style: its colour palette and line thickness, null while none is stored. */
class OutlineChromaConfig(values: Map<String, String>) : ThemeSelection(values) {
    @JvmField
    val palette = option(AnyconsConfig.OutlineChroma.ColorPalette.entries)

    @JvmField
    val thickness = option(AnyconsConfig.OutlineChroma.Thickness.entries)
}
