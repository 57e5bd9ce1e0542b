package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.Socket;
import kotlin.Unit;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Reader;
import okhttp3.internal.http2.Http2Writer;
import okhttp3.internal.http2.Settings;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;
import org.junit.Test;

public class FrameReaderTaskTest {
    /** What the connection writes to its peer. */
    private final Buffer written = new Buffer();
    private final Http2Connection connection;

    public FrameReaderTaskTest() throws IOException {
        connection = new Http2Connection.Builder(true, TaskRunner.INSTANCE)
                .socket(new Socket(), "test", new Buffer(), written).build();
    }

    /** The error code of the GOAWAY frame the connection sent when it closed. */
    private int goAwayCode() throws IOException {
        while (!written.exhausted()) {
            int length = written.readByte() << 16 & 0xff0000 | written.readShort() & 0xffff;
            int type = written.readByte();
            written.skip(5);
            if (type == 7) {
                written.readInt();
                return written.readInt();
            }
            written.skip(length);
        }
        throw new AssertionError("no GOAWAY sent");
    }

    @Test
    public void framesReachTheConnectionUntilThePeerEnds() throws IOException {
        Buffer peer = new Buffer();
        Http2Writer frames = new Http2Writer(peer, false);
        frames.settings(new Settings());
        frames.windowUpdate(0, 1000);
        long window = connection.getWriteBytesMaximum();

        assertSame(Unit.INSTANCE, new FrameReaderTask(connection, new Http2Reader(peer, true)).invoke());

        assertEquals(window + 1000, connection.getWriteBytesMaximum());
        assertEquals(ErrorCode.NO_ERROR.getHttpCode(), goAwayCode());
        assertFalse(connection.isHealthy(System.nanoTime()));
    }

    @Test
    public void noSettingsPrefaceIsAProtocolError() throws IOException {
        assertSame(Unit.INSTANCE, new FrameReaderTask(connection, new Http2Reader(new Buffer(), true)).invoke());

        assertEquals(ErrorCode.PROTOCOL_ERROR.getHttpCode(), goAwayCode());
    }

    @Test
    public void anyOtherFailureClosesWithAnInternalErrorAndIsRethrown() throws IOException {
        IllegalStateException broken = new IllegalStateException("broken");
        BufferedSource failing = Okio.buffer(new Source() {
            @Override
            public long read(Buffer sink, long byteCount) {
                throw broken;
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }

            @Override
            public void close() {
            }
        });
        try {
            new FrameReaderTask(connection, new Http2Reader(failing, true)).invoke();
            fail();
        } catch (IllegalStateException e) {
            assertSame(broken, e);
        }
        assertEquals(ErrorCode.INTERNAL_ERROR.getHttpCode(), goAwayCode());
    }
}
