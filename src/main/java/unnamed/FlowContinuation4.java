package unnamed;

/**
 * Holds the state of StatusRepository.loadStatus between resumptions.
 */
public final class FlowContinuation4 extends SuspendContinuation {
   public MultiHolder collector;
   public String tag;
   public Object result;
   public int label;
   public final StatusRepository flow;

   public FlowContinuation4(StatusRepository flow, SuspendContinuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks the call as a resumption of this continuation.
      this.label |= Integer.MIN_VALUE;
      return this.flow.loadStatus((MultiHolder)null, this);
   }
}
