/*
 * Implements AtomicHelper's atomic operations with one reflection-based
 * AtomicReferenceFieldUpdater per field, all supplied by the constructor. Compare-and-set calls go
 * through CasOps, plain stores use lazySet, and both getAndSet methods atomically replace a field
 * with its class's SENTINEL and return the previous value.
 */
package app.support;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicReferenceHelper extends AtomicHelper {
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater headUpdater;
   public final AtomicReferenceFieldUpdater resultUpdater;
   public final AtomicReferenceFieldUpdater valueUpdater;

   public AtomicReferenceHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater resultUpdater, AtomicReferenceFieldUpdater valueUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.headUpdater = headUpdater;
      this.resultUpdater = resultUpdater;
      this.valueUpdater = valueUpdater;
   }

   @Override
   public final boolean casResult(Node _this, ResultNode expect, ResultNode update) {
      return CasOps.compareAndSet(this.resultUpdater, _this, expect, update);
   }

   @Override
   public final void lazySetNext(Waiter _this, Waiter next) {
      // lazySet is an ordered store without a full fence, so other threads may see the new link
      // later than a volatile write would show it.
      this.nextUpdater.lazySet(_this, next);
   }

   @Override
   public final ResultNode getAndSetResult(Node _this) {
      // The swap and the read are one atomic step, so only one caller gets the prior result; a
      // later caller receives SENTINEL unless the field is written again in between.
      ResultNode this_ = ResultNode.SENTINEL;
      return (ResultNode)this.resultUpdater.getAndSet(_this, this_);
   }

   @Override
   public final boolean casHead(Node _this, Waiter expect, Waiter update) {
      return CasOps.compareAndSet(this.headUpdater, _this, expect, update);
   }

   @Override
   public final void setThread(Waiter _this, Thread newValue) {
      this.threadUpdater.lazySet(_this, newValue);
   }

   @Override
   public final boolean casValue(Node _this, Object expect, Object update) {
      return CasOps.compareAndSet(this.valueUpdater, _this, expect, update);
   }

   @Override
   public final Waiter getAndSetHead(Node _this) {
      Waiter this_ = Waiter.SENTINEL;
      return (Waiter)this.headUpdater.getAndSet(_this, this_);
   }
}
