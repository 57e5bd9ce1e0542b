package app.support;

/**
 * Where shortcuts of other apps come from.
 */
public class ShortcutSource {
}
