/*
 * Suspension frame for Sender.send. It keeps the resumed result, sets the top bit of label without
 * clearing its lower bits, and calls send again with itself.
 */
package app.support;

import kotlin.coroutines.Continuation;

public final class SendContinuation extends SuspendFrame
{
  public Object result;
  
  public int label;
  
  public SendSegment segment;
  
  public final Sender owner;
  
  public SendContinuation(Sender owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.send(null, this);
  }
}
