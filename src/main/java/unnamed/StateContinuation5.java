/*
 * Holds the suspended state of ScreenViewModel.loadState; resuming stores the result, sets the top
 * bit of label to mark a resumed call, and re-enters loadState with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateContinuation5 extends ContinuationImpl {

   public Object result;
   public int label;
   public final ScreenViewModel owner;

   public StateContinuation5(ScreenViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadState(this);
   }
}
