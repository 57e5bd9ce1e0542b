/*
 * Callback receiving a ResultSource and a Response in one event.
 */
package app.support;

public interface ResultCallback extends CallbackBase {
    void onEvent(ResultSource source, Response result);
}
