/*
 * Runs decoding on a worker thread fed by fixed pools of input and output buffers that the
 * subclass creates and fills. The caller borrows an input with dequeueInputBuffer, fills it and
 * returns it with queueInputBuffer. decode() then pairs the oldest queued input with a free output
 * buffer, runs the subclass decode outside the lock, and queues the result for
 * dequeueOutputBuffer. Every count, queue and flag is guarded by lock, whose notify wakes the
 * worker. A decode failure is kept in pendingError and rethrown by later caller-side calls.
 */
package app.support;

import androidx.media3.common.C;
import androidx.media3.common.util.Assertions;
import androidx.media3.decoder.Buffer;
import androidx.media3.decoder.DecoderException;

import java.util.ArrayDeque;

public abstract class BaseAsyncDecoder implements BufferDecoder {
  /**
   * Started by the constructor and joined by release.
   */
  public final DecodeThread decodeThread;
  
  /**
   * Monitor that guards all mutable state below; the worker waits on it and callers notify it.
   */
  public final Object lock;
  
  /**
   * Used as a stack: slots below availableInputBufferCount hold free buffers, popped from the top
   * and pushed back when returned.
   */
  public final InputBuffer[] availableInputBuffers;
  
  /**
   * Same stack scheme as the input pool, bounded by availableOutputBufferCount.
   */
  public final OutputBuffer[] availableOutputBuffers;
  
  public final ArrayDeque<InputBuffer> queuedInputBuffers;
  
  public final ArrayDeque<OutputBuffer> queuedOutputBuffers;
  
  public int availableInputBufferCount;
  
  public int availableOutputBufferCount;
  
  /**
   * The single input lent to the caller between dequeueInputBuffer and queueInputBuffer, or null.
   */
  public InputBuffer currentInputBuffer;
  
  public DecoderException pendingError;
  
  /**
   * Set by flush and cleared by decode, which passes it on as reset and rechecks it after decoding
   * to drop stale output.
   */
  public boolean flushing;
  
  public boolean released;
  
  /**
   * TIME_UNSET means no lower limit, so no output is marked to skip.
   */
  public long outputStartTimeUs;
  
  public abstract InputBuffer createInputBuffer();
  
  public abstract OutputBuffer createOutputBuffer();
  
  /**
   * Fills outputBuffer from inputBuffer and returns an error or null; reset is true on the first
   * decode after a flush.
   */
  public abstract DecoderException decode(InputBuffer inputBuffer, OutputBuffer outputBuffer, boolean reset);
  
  public BaseAsyncDecoder(InputBuffer[] inputBuffers, OutputBuffer[] outputBuffers) {
    this.lock = new Object();
    this.outputStartTimeUs = C.TIME_UNSET;
    this.queuedInputBuffers = new ArrayDeque<>();
    this.queuedOutputBuffers = new ArrayDeque<>();
    this.availableInputBuffers = inputBuffers;
    // The array lengths fix the pool sizes; both pools are filled before the worker starts.
    this.availableInputBufferCount = this.availableInputBuffers.length;
    for (int i = 0; i < this.availableInputBufferCount; i++)
      this.availableInputBuffers[i] = createInputBuffer(); 
    this.availableOutputBuffers = outputBuffers;
    this.availableOutputBufferCount = this.availableOutputBuffers.length;
    for (int j = 0; j < this.availableOutputBufferCount; j++)
      this.availableOutputBuffers[j] = createOutputBuffer(); 
    this.decodeThread = new DecodeThread(this);
    this.decodeThread.start();
  }
  
  @Override
  public final void release() {
    synchronized (this.lock) {
      this.released = true;
      this.lock.notify();
    } 
    try {
      // Joined outside the lock, because the worker needs the lock to see released.
      this.decodeThread.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    } 
  }
  
  @Override
  public final void queueInput(Buffer inputBuffer) {
    InputBuffer buffer = (InputBuffer)inputBuffer;
    queueInputBuffer(buffer);
  }
  
  @Override
  public final Object dequeueInputBuffer() {
    synchronized (this.lock) {
      if (this.pendingError != null)
        throw sneakyThrow(this.pendingError); 
      Assertions.checkState((this.currentInputBuffer == null));
      // Example: with 2 free buffers it hands out slot 1 and the count drops to 1; with 0 free it
      // returns null.
      InputBuffer inputBuffer = (this.availableInputBufferCount == 0) ? null : this.availableInputBuffers[--this.availableInputBufferCount];
      this.currentInputBuffer = inputBuffer;
      return inputBuffer;
    } 
  }
  
  public final void queueInputBuffer(InputBuffer inputBuffer) {
    synchronized (this.lock) {
      if (this.pendingError != null)
        throw sneakyThrow(this.pendingError); 
      // Only the buffer handed out by dequeueInputBuffer may come back.
      Assertions.checkArgument((inputBuffer == this.currentInputBuffer));
      this.queuedInputBuffers.addLast(inputBuffer);
      // Notifies only when an output slot is free, since the worker needs both an input and an
      // output.
      if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0)
        this.lock.notify(); 
      this.currentInputBuffer = null;
    } 
  }
  
  @Override
  public final OutputBuffer dequeueOutputBuffer() {
    synchronized (this.lock) {
      if (this.pendingError != null)
        throw sneakyThrow(this.pendingError); 
      // Returns null when nothing has been decoded yet.
      return this.queuedOutputBuffers.isEmpty() ? null : this.queuedOutputBuffers.removeFirst();
    } 
  }
  
  /**
   * Skips the pendingError check, so outputs can still be returned after a failure.
   */
  public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
    synchronized (this.lock) {
      outputBuffer.clear();
      this.availableOutputBuffers[this.availableOutputBufferCount++] = outputBuffer;
      // Wakes the worker if inputs were waiting only for a free output slot.
      if (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0)
        this.lock.notify(); 
    } 
  }
  
  @Override
  public final void setOutputStartTimeUs(long outputStartTimeUs) {
    synchronized (this.lock) {
      // Allowed only when no input is lent or queued, or right after a flush.
      Assertions.checkState((this.availableInputBufferCount == this.availableInputBuffers.length || this.flushing));
      this.outputStartTimeUs = outputStartTimeUs;
    } 
  }
  
  public final boolean isAtOrAfterOutputStart(long t) {
    synchronized (this.lock) {
      long l = this.outputStartTimeUs;
      // Example: with a start of 1000, t = 999 gives false and t = 1000 gives true.
      return (l == C.TIME_UNSET || t >= this.outputStartTimeUs);
    } 
  }
  
  @Override
  public final void flush() {
    synchronized (this.lock) {
      this.flushing = true;
      InputBuffer inputBuffer = this.currentInputBuffer;
      if (inputBuffer != null) {
        inputBuffer.clear();
        this.availableInputBuffers[this.availableInputBufferCount++] = inputBuffer;
        this.currentInputBuffer = null;
      } 
      while (!this.queuedInputBuffers.isEmpty()) {
        inputBuffer = this.queuedInputBuffers.removeFirst();
        inputBuffer.clear();
        this.availableInputBuffers[this.availableInputBufferCount++] = inputBuffer;
      } 
      while (!this.queuedOutputBuffers.isEmpty()) {
        OutputBuffer outputBuffer = this.queuedOutputBuffers.removeFirst();
        outputBuffer.release();
      } 
    } 
  }
  
  public final boolean decode() {
    InputBuffer inputBuffer;
    OutputBuffer outputBuffer;
    boolean flushing;
    synchronized (this.lock) {
      // Waits until an input is queued and an output slot is free, or until release; a spurious
      // wakeup only repeats the check.
      while (true) {
        if (!this.released) {
          boolean bool = (!this.queuedInputBuffers.isEmpty() && this.availableOutputBufferCount > 0);
          if (bool)
            break; 
          try {
            this.lock.wait();
          } catch (InterruptedException e) {
            throw sneakyThrow(e);
          } 
          continue;
        } 
        return false;
      } 
      inputBuffer = this.queuedInputBuffers.removeFirst();
      outputBuffer = this.availableOutputBuffers[--this.availableOutputBufferCount];
      // Read and cleared under the lock, so the subclass sees reset exactly once per flush.
      flushing = this.flushing;
      this.flushing = false;
    } 
    // End-of-stream input is not decoded; only the flag is carried over to the output.
    if (inputBuffer.hasFlag(C.BUFFER_FLAG_END_OF_STREAM)) {
      outputBuffer.flags |= C.BUFFER_FLAG_END_OF_STREAM;
    } else {
      outputBuffer.outputTimeUs = inputBuffer.timeUs;
      if (inputBuffer.hasFlag(C.BUFFER_FLAG_FIRST_SAMPLE))
        outputBuffer.flags |= C.BUFFER_FLAG_FIRST_SAMPLE; 
      if (!isAtOrAfterOutputStart(inputBuffer.timeUs))
        outputBuffer.shouldBeSkipped = true; 
      DecoderException error = null;
      try {
        error = decode(inputBuffer, outputBuffer, flushing);
      } catch (RuntimeException unexpected) {
        // Runtime exceptions and OutOfMemoryError are turned into a DecoderException, so they land
        // in pendingError instead of escaping the worker.
        error = createUnexpectedException(unexpected);
      } catch (OutOfMemoryError unexpected) {
        error = createUnexpectedException(unexpected);
      } 
      if (error != null) {
        synchronized (this.lock) {
          // Once stored, every caller-side dequeue or queue rethrows it. Returning false stops
          // decoding without returning either buffer.
          this.pendingError = error;
          return false;
        } 
      } 
    } 
    synchronized (this.lock) {
      // True here means flush ran while decoding happened outside the lock, so this output is
      // stale.
      if (this.flushing) {
        outputBuffer.release();
      } else if (outputBuffer.shouldBeSkipped) {
        outputBuffer.release();
      } else {
        this.queuedOutputBuffers.addLast(outputBuffer);
      } 
      inputBuffer.clear();
      this.availableInputBuffers[this.availableInputBufferCount++] = inputBuffer;
    } 
    return true;
  }
  
  /**
   * Wraps a throwable caught during decode in the subclass's DecoderException type.
   */
  public abstract DecoderException createUnexpectedException(Throwable error);
  
  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
