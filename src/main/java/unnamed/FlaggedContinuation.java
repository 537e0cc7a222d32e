/*
 * Continuation that stores the resumed result, sets the sign bit of label and re-enters
 * SharedPackCache.get with itself, so get can continue where it suspended; flag keeps a boolean
 * across the suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlaggedContinuation extends ContinuationImpl {
      public boolean flag;
      public Object result;
      public int label;
      public final SharedPackCache owner;

      public FlaggedContinuation(SharedPackCache owner, Continuation completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         this.label |= Integer.MIN_VALUE;
         return this.owner.get(this);
      }
}
