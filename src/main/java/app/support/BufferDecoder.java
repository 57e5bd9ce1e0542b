package app.support;

import androidx.media3.decoder.Buffer;

/**
 * A decoder fed with input buffers and drained of output buffers; BaseAsyncDecoder is the one
 * implementation.
 */
public interface BufferDecoder {
  Object dequeueInputBuffer();

  void queueInput(Buffer inputBuffer);

  OutputBuffer dequeueOutputBuffer();

  void setOutputStartTimeUs(long outputStartTimeUs);

  void flush();

  void release();
}
