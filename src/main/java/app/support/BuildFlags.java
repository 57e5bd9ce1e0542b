package app.support;

public final class BuildFlags {
    /**
     * Whether schema step 9 copies the custom icons into the rebuilt CustomIcon table.
     */
    public static final boolean PRESERVE_CUSTOM_ICONS = true;

    /**
     * Whether a font change ends the process, to start anew, instead of reloading fonts in place.
     */
    public static final boolean restartsProcess = false;

    /**
     * Whether the system is Android 8.0 (Oreo) or later.
     */
    public static final boolean isOreoOrLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;

    /**
     * Whether the platform shows notifications as bubbles (Android 10 and later).
     */
    public static final boolean SUPPORTS_BUBBLES = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;

    /**
     * Whether quiet mode can be read, so that a profile's quiet mode is toggled rather than turned on.
     */
    public static final boolean enabled = true;

    /**
     * Whether the system tells of animator duration scale changes (API 33 and later).
     */
    public static final boolean hasDurationScaleListener = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU;

    private BuildFlags() {
    }
}
