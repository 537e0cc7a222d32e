/*
 * Continuation for ActivityPubClient.fetchPage; invokeSuspend saves the result and sets label's
 * sign bit so fetchPage recognises a resumed call and continues from its stored state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ActivityPubClient owner;

   public FetchContinuation(ActivityPubClient $receiver, ContinuationImpl $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchPage(null, null, null, this);
   }
}
