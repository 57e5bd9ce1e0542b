package app.support

import java.io.File

object FileText {
    /** The file's text in UTF-8. */
    @JvmStatic
    fun read(file: File): String = file.readText()
}
