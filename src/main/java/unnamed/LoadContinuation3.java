/*
 * Keeps the suspended state of the owner's getList call. Resuming stores the result, marks the
 * label, and calls getList again with this object, so the call can pick up from the saved state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class LoadContinuation3 extends ContinuationImpl {
   public final MultiRoleHolder owner;
   public Object result;
   public EntityMapper state;
   public int label;

   public LoadContinuation3(MultiRoleHolder owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells getList it is being re-entered on resumption rather than called
      // fresh.
      this.label |= Integer.MIN_VALUE;
      return this.owner.getList(null, this);
   }
}
