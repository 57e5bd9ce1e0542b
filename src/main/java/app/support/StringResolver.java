/*
 * Contract that maps one string to another.
 */
package app.support;

public interface StringResolver {
    String resolve(String str);
}
