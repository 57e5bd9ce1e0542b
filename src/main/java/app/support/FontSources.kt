package app.support

import dralalio.launcher.text.RemoteFont
import java.io.File

/**
 * The remote font the server currently offers, or null when it offers none.
 */
interface RemoteFontSource {
    fun currentFont(): RemoteFont?
}

/**
 * Downloads a file from the launcher's server, by its path there, into [target]. A failure comes
 * back as a ServerConnectionException.
 */
interface FileLoader {
    suspend fun download(path: String, target: File, overwrite: Boolean): Result<File>
}

/**
 * What holds the launcher's fonts; FontManager is it.
 */
interface FontStateHost
