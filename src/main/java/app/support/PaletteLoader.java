/*
 * Adds the colour palettes of one Anycons style to the CustomizeHost, with the style picked by
 * stage. invoke casts its argument to PaletteScope and walks every entry of the chosen style's
 * ColorPalette enumeration. For each entry it passes that scope, the palette and a new
 * PaletteCallback to addPaletteOption. It always returns TaskResult.INSTANCE.
 */
package app.support;

import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig;

public final class PaletteLoader implements Executable {
    /**
     * Values 0, 1 and 2 select Marble, Bright and Sticker. Any other value, negatives included,
     * selects Watercolor.
     */
    public final int stage;
    public final CustomizeHost renderer;

    public PaletteLoader(CustomizeHost renderer, int stage) {
        this.stage = stage;
        this.renderer = renderer;
    }

    @Override
    public final Object invoke(Object transaction) {
        // Throws ClassCastException if the argument is not a PaletteScope. The same scope goes to
        // every callback built below.
        PaletteScope hook = (PaletteScope) transaction;
        // each stage registers every palette of one Anycons style
        switch (this.stage) {
            case 0:
                for (AnyconsConfig.Marble.ColorPalette palette : (Iterable<? extends AnyconsConfig.Marble.ColorPalette>) AnyconsConfig.Marble.ColorPalette.getEntries()) {
                    // The integer given to each callback differs from the stage: stage 0 passes 2,
                    // stage 1 passes 3, stage 2 passes 0, and the default passes 1.
                    PaletteCallback resolver = new PaletteCallback(hook, 2);
                    this.renderer.addPaletteOption(hook, palette, resolver);
                }
                return TaskResult.INSTANCE;
            case 1:
                for (AnyconsConfig.Bright.ColorPalette palette : (Iterable<? extends AnyconsConfig.Bright.ColorPalette>) AnyconsConfig.Bright.ColorPalette.getEntries()) {
                    PaletteCallback resolver = new PaletteCallback(hook, 3);
                    this.renderer.addPaletteOption(hook, palette, resolver);
                }
                return TaskResult.INSTANCE;
            case 2:
                for (AnyconsConfig.Sticker.ColorPalette palette : (Iterable<? extends AnyconsConfig.Sticker.ColorPalette>) AnyconsConfig.Sticker.ColorPalette.getEntries()) {
                    PaletteCallback resolver = new PaletteCallback(hook, 0);
                    this.renderer.addPaletteOption(hook, palette, resolver);
                }
                return TaskResult.INSTANCE;
            default:
                for (AnyconsConfig.Watercolor.ColorPalette palette : (Iterable<? extends AnyconsConfig.Watercolor.ColorPalette>) AnyconsConfig.Watercolor.ColorPalette.getEntries()) {
                    PaletteCallback resolver = new PaletteCallback(hook, 1);
                    this.renderer.addPaletteOption(hook, palette, resolver);
                }
                return TaskResult.INSTANCE;
        }
    }
}
