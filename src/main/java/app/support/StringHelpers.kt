/*
 * Gives a string's first character; an empty string throws an index exception.
 */
package app.support

object StringHelpers {
    @JvmStatic
    fun firstChar(text: String): Char = text[0]
}
