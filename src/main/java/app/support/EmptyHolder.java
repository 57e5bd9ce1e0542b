/*
 * Declares a final class with no fields, methods or declared constructors.
 */
package app.support;

public final class EmptyHolder {
}
