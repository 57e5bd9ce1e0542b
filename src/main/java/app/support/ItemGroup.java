package app.support;

/**
 * The groups an ItemRepository keeps its items under; the home list's items are the default one.
 */
public enum ItemGroup {
    DEFAULT
}
