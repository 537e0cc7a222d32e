package unnamed;

public final class SuspendState extends ContinuationFrame {
   public ReadyState account;
   public int label;
   public Object result;
   public PendingContinuation continuation;
   public final AdminAccountViewModel owner;

   public SuspendState(AdminAccountViewModel owner, ContinuationHandle completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchAccountState(null, this);
   }
}
