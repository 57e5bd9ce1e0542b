/*
 * Holds one shared instance, created when the class is loaded.
 */
package app.support;

public final class SharedInstance {
  public static final SharedInstance INSTANCE = new SharedInstance();
}
