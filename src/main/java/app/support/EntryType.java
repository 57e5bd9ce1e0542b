package app.support;

/**
 * The kinds of entries a row of the home list shows.
 */
public enum EntryType implements ItemType {
    APP
}
