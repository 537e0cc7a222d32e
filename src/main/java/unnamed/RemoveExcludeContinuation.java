/*
 * Continuation for ApiRepository.deleteExclude; L$0 holds one value across its single suspension,
 * and invokeSuspend saves the result and flags label so deleteExclude picks up where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialDomainSubscriptions",
   f = "GoToSocialAdminFederation.kt",
   l = {660},
   m = "removeExclude",
   v = 2
)
final class RemoveExcludeContinuation extends ContinuationImpl {
   Object L$0;
   Object result;
   int label;
   final ApiRepository this$0;

   public RemoveExcludeContinuation(ApiRepository $receiver, ContinuationImpl $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.deleteExclude(null, this);
   }
}
