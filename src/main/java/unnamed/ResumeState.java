package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeState extends ContinuationImpl {
   public AccountKey step;
   public Object result;
   public FederationRecord request;
   public TimestampCount wrapper;
   public char flag;
   public int label;
   public PendingContinuation continuation;
   public final FilterCache owner;

   public ResumeState(FilterCache owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchWithBackoff(null, null, 0L, null, this);
   }
}
