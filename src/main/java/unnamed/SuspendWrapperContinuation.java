/*
 * Continuation that stores the resumed result, sets the sign bit of label and passes itself back
 * to CoroutineOwner.resume, so that method can continue where it suspended.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapperContinuation extends ContinuationImpl {
      public Object result;
      public int label;
      public final CoroutineOwner owner;

      public SuspendWrapperContinuation(CoroutineOwner owner, Continuation completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         this.label |= Integer.MIN_VALUE;
         return this.owner.resume(this);
      }
}
