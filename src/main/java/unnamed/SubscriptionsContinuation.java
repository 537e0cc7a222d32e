/*
 * Suspended state of ApiRepository.fetchSubscriptions: label, last result and nine object spill
 * slots, under debug metadata for its suspending method.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialDomainSubscriptions",
   f = "GoToSocialAdminFederation.kt",
   l = {670},
   m = "subscriptions",
   v = 2
)
final class SubscriptionsContinuation extends ContinuationImpl {
   Object spill0;
   Object spill1;
   Object spill2;
   Object spill3;
   Object spill4;
   Object spill5;
   Object spill6;
   Object spill7;
   Object spill8;
   int label;
   Object result;
   // owner is the repository that the call is re-entered on.
   final ApiRepository owner;

   public SubscriptionsContinuation(ApiRepository owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks a resumed frame for fetchSubscriptions.
      this.label |= Integer.MIN_VALUE;
      ApiRepository owner = this.owner;
      return owner.fetchSubscriptions(null, null, this);
   }
}
