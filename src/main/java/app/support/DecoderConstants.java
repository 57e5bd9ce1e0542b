/*
 * Supplies a fixed default buffer size of 512.
 */
package app.support;

public abstract class DecoderConstants {
  public static int defaultBufferSize() { return 512; }
}
