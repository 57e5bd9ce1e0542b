package app.support;

import java.io.IOException;

public final class FrameReaderTask implements ReadTask {
    public final Http2Connection connection;
    public final FrameReader reader;

    public FrameReaderTask(Http2Connection connection, FrameReader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public final Object runReader() {
        Http2Connection connection = this.connection;
        FrameReader reader = this.reader;
        try {
            // The first frame must be the SETTINGS preface, so a false result here is a protocol
            // failure.
            if (!reader.nextFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            while (reader.nextFrame(false, this)) {
            }
        } catch (IOException e) {
            // A read failure ends the task normally as DONE instead of propagating.
            connection.close(2, 2, e);
            CloseUtil.closeQuietly(reader);
            return TaskResult.DONE;
        } catch (Throwable th) {
            connection.close(3, 3, null);
            CloseUtil.closeQuietly(reader);
            throw th;
        }
        connection.close(1, 9, null);
        CloseUtil.closeQuietly(reader);
        return TaskResult.DONE;
    }
}
