package app.support;

/**
 * An item that the launcher's lists order and show: an app, a dock item or a pinned shortcut.
 */
public interface SortKeyType {
}
