/*
 * The continuation frame for ComposeHost.runWithOffset. On resume it stores the result, sets the
 * sign bit of labelBits and calls runWithOffset again with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation7 extends ContinuationImpl {
   public long offset;
   public Object result;
   public int labelBits;
   public final ComposeHost owner;

   public SuspendCallContinuation7(ComposeHost owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // In Kotlin's suspend state machines, the sign bit tells the callee to resume this frame
      // rather than start a new call.
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.runWithOffset(0L, this);
   }
}
