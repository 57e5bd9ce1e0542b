package app.support;

/**
 * What the launcher's icons are made with.
 */
public abstract class IconFactory {
}
