/*
 * Continuation for a suspending SwitchingSuspendInvoker.run call. invokeSuspend stores the resumed
 * result and sets the sign bit of label, the flag Kotlin state machines use to tell a resumption
 * from a fresh call. It then re-enters run with a null first argument and this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class VgContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SwitchingSuspendInvoker invoker;

   public VgContinuation(SwitchingSuspendInvoker invoker, Continuation completion) {
      super(completion);
      this.invoker = invoker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.invoker.run(null, this);
   }
}
