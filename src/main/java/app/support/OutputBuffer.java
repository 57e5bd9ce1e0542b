package app.support;

/**
 * An output buffer of a BaseAsyncDecoder; release hands it back to that decoder's pool.
 */
public class OutputBuffer {
  private final BaseAsyncDecoder owner;

  public int flags;

  public long outputTimeUs;

  public boolean shouldBeSkipped;

  public OutputBuffer(BaseAsyncDecoder owner) {
    this.owner = owner;
  }

  public void clear() {
    this.flags = 0;
    this.outputTimeUs = 0;
    this.shouldBeSkipped = false;
  }

  public void release() {
    this.owner.releaseOutputBuffer(this);
  }
}
