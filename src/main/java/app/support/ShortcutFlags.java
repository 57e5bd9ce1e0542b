package app.support;

/**
 * Which shortcuts a query asks for.
 */
public class ShortcutFlags {
}
