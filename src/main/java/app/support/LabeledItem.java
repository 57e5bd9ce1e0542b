/*
 * Exposes an item's id, label and description as strings.
 */
package app.support;

public interface LabeledItem {

    String getId();

    String getLabel();

    String getDescription();
}
