/*
 * The continuation frame for SwitchingSuspendInvoker.runStep. On resume it stores the result, sets
 * the sign bit of labelBits and calls runStep again with a null argument and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateContinuation2 extends ContinuationImpl {
   public Object result;
   public int labelBits;
   public final SwitchingSuspendInvoker owner;

   public SuspendStateContinuation2(SwitchingSuspendInvoker owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The set sign bit makes runStep pick up this saved frame instead of treating the call as a
      // fresh one.
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.runStep(null, this);
   }
}
