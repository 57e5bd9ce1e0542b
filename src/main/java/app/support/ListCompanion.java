package app.support;

/**
 * AppListManager's companion: it holds nothing.
 */
public final class ListCompanion {
}
