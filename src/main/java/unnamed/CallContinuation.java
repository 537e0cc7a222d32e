/*
 * Continuation for RetryJournal.writeJournal: invokeSuspend stores the result and sets label's
 * sign bit so writeJournal resumes this frame instead of starting anew.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final RetryJournal owner;

   public CallContinuation(RetryJournal $receiver, ContinuationImpl $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.writeJournal(null, null, this);
   }
}
