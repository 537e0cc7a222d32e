package unnamed;

public final class FlowContinuation extends vh1 {
   public Object result;
   public int label;
   public final SnapshotRepository owner;

   public FlowContinuation(SnapshotRepository owner, vh1 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks a resume, so getTranslation continues from label
      // instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getTranslation(null, null, null, null, null, this);
   }
}
