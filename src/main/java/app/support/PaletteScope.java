package app.support;

/**
 * The icon-style dialog of a style that offers only colour palettes; its options are its palettes.
 */
public final class PaletteScope extends DefaultLauncherDialog {
    public final CustomizeHost host;

    public PaletteScope(CustomizeHost host) {
        super(host.context);
        this.host = host;
    }
}
