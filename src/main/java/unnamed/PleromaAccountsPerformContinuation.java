/*
 * Continuation for AccountAdminService.fetchAccounts. L$0 to L$4 keep intermediate values across
 * its many suspension points, and the annotation maps the state machine to its source method for
 * debugging. invokeSuspend stores the result and sets label's sign bit so fetchAccounts resumes
 * this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.pleroma.PleromaAccounts",
   f = "PleromaAccounts.kt",
   l = {223, 223, 224, 224, 225, 225, 228, 229, 232, 233, 234, 235, 237, 238, 241, 242, 245, 246, 251, 252, 256, 257, 259, 260, 261, 262},
   m = "perform",
   v = 2
)
final class PleromaAccountsPerformContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   Object result;
   int label;
   final AccountAdminService this$0;

   public PleromaAccountsPerformContinuation(AccountAdminService $receiver, ContinuationImpl $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchAccounts(null, null, this);
   }
}
