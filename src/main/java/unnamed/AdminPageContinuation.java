/*
 * Suspended state of StatusInteractionRepository.loadPage: label, last result, and a spilled page
 * key and two strings.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class AdminPageContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public PageKey L$0;
   public String L$1;
   public String L$2;
   public final StatusInteractionRepository this$0;

   public AdminPageContinuation(StatusInteractionRepository owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks this object as a resumed frame when loadPage is re-entered.
      this.label |= Integer.MIN_VALUE;
      StatusInteractionRepository owner = this.this$0;
      return owner.loadPage(null, null, this);
   }
}
