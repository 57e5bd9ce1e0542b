/*
 * Compares two values with Kotlin's ==, so two nulls count equal.
 */
package app.support

object Checks {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
