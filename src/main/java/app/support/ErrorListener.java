/*
 * Callback interface whose single method, onError, receives the Exception being reported.
 */
package app.support;

public interface ErrorListener {
	void onError(Exception e);
}
