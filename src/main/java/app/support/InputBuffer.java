package app.support;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * media3's input buffer with its flag test made public for BaseAsyncDecoder.
 */
public class InputBuffer extends DecoderInputBuffer {
  public InputBuffer(int bufferReplacementMode) {
    super(bufferReplacementMode);
  }

  public final boolean hasFlag(int flag) {
    return getFlag(flag);
  }
}
