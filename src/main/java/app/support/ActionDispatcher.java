package app.support;

/**
 * Runs the actions dispatched to it.
 */
public interface ActionDispatcher {
    void dispatch(ActionEvent event);
}
