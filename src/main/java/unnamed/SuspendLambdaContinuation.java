/*
 * Continuation for MultiRoleHolder.getLists; invokeSuspend saves the result and sets label's sign
 * bit so getLists continues from its saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLambdaContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final MultiRoleHolder owner;

   public SuspendLambdaContinuation(MultiRoleHolder $receiver, Continuation $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.getLists(this);
   }
}
