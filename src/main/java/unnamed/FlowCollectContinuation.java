/*
 * Continuation for FilterSyncer.syncFilters; offset keeps a long across suspension, and
 * invokeSuspend stores the result in input and flags label so syncFilters resumes this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
   public long offset;
   public Object input;
   public int label;
   public final FilterSyncer owner;

   public FlowCollectContinuation(FilterSyncer $receiver, ContinuationImpl $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.input = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.syncFilters(0L, this);
   }
}
