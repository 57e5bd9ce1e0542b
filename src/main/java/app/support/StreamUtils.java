/*
 * Writes text to a stream as bytes in the given charset; the stream is neither flushed nor closed.
 */
package app.support;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static void writeText(OutputStream stream, String text, Charset charset) throws IOException {
        stream.write(text.getBytes(charset));
    }
}
