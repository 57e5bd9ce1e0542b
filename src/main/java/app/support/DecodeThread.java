package app.support;

/**
 * Runs a BaseAsyncDecoder's decode loop until the decoder is released or fails.
 */
public final class DecodeThread extends Thread {
  private final BaseAsyncDecoder decoder;

  public DecodeThread(BaseAsyncDecoder decoder) {
    super("BaseAsyncDecoder:Decoder");
    this.decoder = decoder;
  }

  @Override
  public void run() {
    while (this.decoder.decode()) {
    }
  }
}
