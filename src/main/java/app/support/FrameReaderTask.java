package app.support;

import java.io.IOException;

import kotlin.jvm.functions.Function0;
import okhttp3.internal.Util;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Reader;

/**
 * Reads an HTTP/2 connection's frames until the peer ends the stream, handing each frame to
 * OkHttp's own handler for that connection, then closes the connection and the reader.
 */
public final class FrameReaderTask implements Function0<Object> {
    public final Http2Connection connection;
    public final Http2Reader reader;

    public FrameReaderTask(Http2Connection connection, Http2Reader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        Http2Connection connection = this.connection;
        Http2Reader reader = this.reader;
        try {
            // The first frame must be the SETTINGS preface, so a false result here is a protocol
            // failure.
            if (!reader.nextFrame(true, connection.getReaderRunnable())) {
                throw new IOException("Required SETTINGS preface not received");
            }
            while (reader.nextFrame(false, connection.getReaderRunnable())) {
            }
        } catch (IOException e) {
            // A read failure ends the task normally instead of propagating.
            connection.close$okhttp(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
            Util.closeQuietly(reader);
            return TaskResult.INSTANCE;
        } catch (Throwable th) {
            connection.close$okhttp(ErrorCode.INTERNAL_ERROR, ErrorCode.INTERNAL_ERROR, null);
            Util.closeQuietly(reader);
            throw th;
        }
        connection.close$okhttp(ErrorCode.NO_ERROR, ErrorCode.CANCEL, null);
        Util.closeQuietly(reader);
        return TaskResult.INSTANCE;
    }
}
