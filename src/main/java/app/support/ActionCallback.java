/*
 * Single-method callback interface through which an ActionResult is handed to a listener.
 */
package app.support;

public interface ActionCallback {
    void onResult(ActionResult actionResult);
}
