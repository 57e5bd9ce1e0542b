package app.support;

/**
 * The weekly maintenance work's rules; see AppStartup.
 */
public final class MaintenanceCompanion {
    public static final MaintenanceCompanion Companion = new MaintenanceCompanion();
}
