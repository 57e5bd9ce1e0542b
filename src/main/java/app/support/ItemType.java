package app.support;

/**
 * What kind of thing a list item shows.
 */
public interface ItemType {
}
