/*
 * Concrete sample buffer that adds nothing; its constructor passes every argument unchanged to
 * AbstractSampleBuffer.
 */
package app.support;

public final class SampleBuffer extends AbstractSampleBuffer {
  public SampleBuffer(SamplePool pool, SampleSize size, int slotSize, int trailerSize, CharSequence name, SampleAttribute as, SampleAttribute ts, boolean nullable, int flags) { super(pool, size, slotSize, trailerSize, name, as, ts, nullable, flags); }
}
