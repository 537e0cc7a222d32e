/*
 * Continuation object for the suspending IndexingFlow.execute: when resumed it stores the resumed
 * value in result, marks label, and calls execute again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.collections.IndexedValue;

public final class RetryingContinuation extends ContinuationImpl {
   public IndexedValue pending;
   public Object result;
   public int label;
   public final IndexingFlow owner;

   public RetryingContinuation(IndexingFlow owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flags the continuation as resumed
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
