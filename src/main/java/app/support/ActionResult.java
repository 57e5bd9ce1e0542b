package app.support;

/**
 * The outcome of a finished action, as handed to {@link ActionCallback}; the launcher only names
 * this type.
 */
public interface ActionResult {
}
