/*
 * Keeps the state of one suspended FilterCache.fetchWithBackoff call between suspensions, so that
 * call can pick up where it stopped when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {
   public AccountKey step;
   public Object result;
   public Mutex request;
   public TimestampCount wrapper;
   public char flag;
   public int label;
   public Function1 continuation;
   public final FilterCache owner;

   public ResumeState(FilterCache owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks that the call is being resumed through this object,
      // after the awaited step's result has been stored.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchWithBackoff(null, null, 0L, null, this);
   }
}
