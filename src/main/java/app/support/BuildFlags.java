package app.support;

public final class BuildFlags {
    /**
     * Whether schema step 9 copies the custom icons into the rebuilt CustomIcon table.
     */
    public static final boolean PRESERVE_CUSTOM_ICONS = true;

    private BuildFlags() {
    }
}
