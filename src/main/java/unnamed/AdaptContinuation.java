/*
 * Continuation for ChainedSuspendCall.adapt: it stores the resumed result and a state label, then
 * re-enters adapt with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AdaptContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ChainedSuspendCall adapter;

   public AdaptContinuation(ChainedSuspendCall adapter, Continuation completion) {
      super(completion);
      this.adapter = adapter;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entering adapt, leaving the lower bits unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.adapter.adapt(null, this);
   }
}
