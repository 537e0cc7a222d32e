/*
 * Continuation for OwnerHandle.invokeOwner: invokeSuspend records the resumed result, sets the
 * sign bit of label and calls invokeOwner again with this object, leaving label's lower bits
 * unchanged.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OwnerContinuation extends ContinuationImpl {
   public Object result;

   public int label;
   public final OwnerHandle this$0;

   public OwnerContinuation(OwnerHandle owner, Continuation source) {
      super(source);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.invokeOwner(null, this);
   }
}
