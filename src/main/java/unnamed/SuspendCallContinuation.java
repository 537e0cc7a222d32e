/*
 * Continuation for PollControls.call; collector, tag and offset keep values across suspension, and
 * invokeSuspend saves the result and flags label so call resumes this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final PollControls owner;
   public Delegate collector;
   public String tag;
   public long offset;

   public SuspendCallContinuation(PollControls $receiver, ContinuationImpl $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.call(this);
   }
}
