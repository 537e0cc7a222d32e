/*
 * Holds the suspended state of NotificationActionHandler.runAction (step label, result, saved
 * client and account) and resumes by calling runAction again with itself.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunActionContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public Ref.ObjectRef savedClient;
   public Account savedAccount;
   public final NotificationActionHandler handler;

   public RunActionContinuation(NotificationActionHandler handler, Continuation completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the call as a resumption, so runAction continues from label
      // instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.handler.runAction(null, null, this);
   }
}
