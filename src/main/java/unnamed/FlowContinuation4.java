/*
 * Keeps the locals and step label of StatusRepository.loadStatus while it is suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FlowContinuation4 extends ContinuationImpl {
   public ApiService collector;
   public String tag;
   public Object result;
   public int label;
   public final StatusRepository flow;

   public FlowContinuation4(StatusRepository flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this call as a resumption, so loadStatus picks up this frame
      // instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.flow.loadStatus((ApiService) null, this);
   }
}
