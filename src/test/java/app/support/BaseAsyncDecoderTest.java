package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.media3.decoder.DecoderException;
import androidx.media3.decoder.DecoderInputBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAsyncDecoderTest {
    /** Decodes a buffer by recording its time and the reset flag; a time of -1 makes it throw. */
    static final class RecordingDecoder extends BaseAsyncDecoder {
        final List<String> calls = new ArrayList<>();

        RecordingDecoder() {
            super(new InputBuffer[2], new OutputBuffer[2]);
        }

        @Override
        public InputBuffer createInputBuffer() {
            return new InputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
        }

        @Override
        public OutputBuffer createOutputBuffer() {
            return new OutputBuffer(this);
        }

        @Override
        public DecoderException decode(InputBuffer in, OutputBuffer out, boolean reset) {
            if (in.timeUs == -1) throw new IllegalStateException("bad sample");
            synchronized (calls) {
                calls.add(in.timeUs + (reset ? " reset" : ""));
            }
            return null;
        }

        @Override
        public DecoderException createUnexpectedException(Throwable error) {
            return new DecoderException("Unexpected decode error", error);
        }
    }

    private RecordingDecoder decoder = new RecordingDecoder();

    @After
    public void release() {
        decoder.release();
        assertFalse(decoder.decodeThread.isAlive());
    }

    private void queue(long timeUs, int flags) {
        InputBuffer in = (InputBuffer) decoder.dequeueInputBuffer();
        in.timeUs = timeUs;
        in.setFlags(flags);
        decoder.queueInput(in);
    }

    private OutputBuffer awaitOutput() throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            OutputBuffer out = decoder.dequeueOutputBuffer();
            if (out != null) return out;
            Thread.sleep(5);
        }
        throw new AssertionError("no output");
    }

    private void awaitInputsBack() throws InterruptedException {
        for (int i = 0; i < 2000 && decoder.availableInputBufferCount < 2; i++) Thread.sleep(5);
        if (decoder.availableInputBufferCount < 2) throw new AssertionError("inputs not back");
    }

    @Test
    public void decodesInOrderCarryingFirstSampleAndEndOfStreamFlags() throws Exception {
        queue(10, 0x8000000);
        queue(0, 4);
        OutputBuffer first = awaitOutput();
        assertEquals(10, first.outputTimeUs);
        assertEquals(0x8000000, first.flags);
        OutputBuffer last = awaitOutput();
        assertEquals(4, last.flags);
        assertEquals(List.of("10"), decoder.calls); // end of stream is not decoded
        last.release();
        assertEquals(0, last.flags);
    }

    @Test
    public void inputWaitsWhileEveryOutputIsHeldAndOnlyOneInputMayBeHeld() throws Exception {
        queue(1, 0);
        queue(2, 0);
        awaitOutput();
        awaitOutput();
        queue(3, 0);
        assertTrue(decoder.dequeueInputBuffer() instanceof InputBuffer);
        try {
            decoder.dequeueInputBuffer();
            fail();
        } catch (IllegalStateException expected) {
        }
        decoder.queueInputBuffer(decoder.currentInputBuffer);
        assertNull(decoder.dequeueInputBuffer()); // both inputs wait for a free output
        assertEquals(List.of("1", "2"), decoder.calls);
    }

    @Test
    public void outputBeforeTheStartTimeIsDecodedButDropped() throws Exception {
        decoder.setOutputStartTimeUs(100);
        queue(50, 0);
        queue(150, 0);
        assertEquals(150, awaitOutput().outputTimeUs);
        assertEquals(List.of("50", "150"), decoder.calls);
        assertTrue(decoder.isAtOrAfterOutputStart(100));
        assertFalse(decoder.isAtOrAfterOutputStart(99));
    }

    @Test
    public void flushReturnsEveryBufferAndTheNextDecodeIsReset() throws Exception {
        queue(10, 0);
        OutputBuffer out = awaitOutput();
        out.release();
        queue(20, 0);
        awaitInputsBack(); // its output stays queued until the flush
        decoder.dequeueInputBuffer();
        decoder.flush();
        assertEquals(2, decoder.availableInputBufferCount);
        assertEquals(2, decoder.availableOutputBufferCount);
        assertNull(decoder.dequeueOutputBuffer());
        queue(30, 0);
        assertEquals(30, awaitOutput().outputTimeUs);
        assertEquals(List.of("10", "20", "30 reset"), decoder.calls);
    }

    @Test
    public void anUnexpectedDecodeFailureIsRethrownToTheCaller() throws Exception {
        queue(-1, 0);
        decoder.decodeThread.join(2000);
        assertFalse(decoder.decodeThread.isAlive());
        try {
            decoder.dequeueOutputBuffer();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof DecoderException);
            assertSame(IllegalStateException.class, e.getCause().getClass());
        }
    }
}
