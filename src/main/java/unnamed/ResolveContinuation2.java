/*
 * Continuation for StatusInteractionRepository.muteConversation; name keeps a string across
 * suspension, and invokeSuspend saves the result and flags label so the call resumes rather than
 * restarts.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation2 extends ContinuationImpl {
   public Object result;
   public int label;
   public String name;
   public final StatusInteractionRepository owner;

   public ResolveContinuation2(StatusInteractionRepository $receiver, Continuation $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.muteConversation(null, this);
   }
}
