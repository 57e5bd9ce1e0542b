package app.support;

/**
 * RemoteProvider's companion; it holds nothing.
 */
public final class RemoteProviderCompanion {
}
