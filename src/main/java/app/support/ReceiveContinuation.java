/*
 * Suspension frame for Receiver.receive. It stores the resumed result, sets the top bit of label
 * while keeping its lower bits, and calls receive again with itself.
 */
package app.support;

import kotlin.coroutines.Continuation;

public final class ReceiveContinuation extends SuspendFrame
{
  public Object result;
  
  public int label;

  public IconSettings node;
  
  public final Receiver owner;
  
  public ReceiveContinuation(Receiver owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.receive(null, null, this);
  }
}
