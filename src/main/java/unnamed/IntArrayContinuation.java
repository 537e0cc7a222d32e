/*
 * Continuation that stores the resumed result, sets the sign bit of label and re-enters
 * ChangedKeyFilter.emit with a null value and itself; intValues holds an int array across the
 * suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IntArrayContinuation extends ContinuationImpl {
      public int[] intValues;
      public Object result;
      public int label;
      public final ChangedKeyFilter owner;

      public IntArrayContinuation(ChangedKeyFilter owner, Continuation completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         this.label |= Integer.MIN_VALUE;
         return this.owner.emit(null, this);
      }
}
