package app.support;

/**
 * A row that the user can pick: a list row, or a checkbox row of a menu.
 */
public interface DragItem {
}
