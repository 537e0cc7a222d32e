/*
 * Continuation for StepOwner.resume with public FirstStep, SecondStep and ThirdStep slots;
 * invokeSuspend stores the result, sets the sign bit of label and re-enters resume passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation2 extends ContinuationImpl {
   public Object result;

   public FirstStep firstStep;
   public SecondStep secondStep;
   public ThirdStep thirdStep;
   public int label;
   public final StepOwner this$0;

   public StateContinuation2(StepOwner owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.resume(null, this);
   }
}
