/*
 * Tells whether a string is empty or holds only whitespace, using Kotlin's isBlank.
 */
package app.support

object Texts {
    @JvmStatic
    fun isBlank(text: String): Boolean = text.isBlank()
}
