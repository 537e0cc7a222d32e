/*
 * Resumption state for InstanceRestrictions.updateRestriction, with six object slots.
 * invokeSuspend stores the resumed value and sets label's top bit (-1 << -1 is -1 << 31, that is
 * Integer.MIN_VALUE). It then calls updateRestriction again with null for both leading arguments
 * and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugInfo(
   c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialFederation",
   f = "GoToSocialAdminFederation.kt",
   l = {168, 172, 187, 194, 195, 199, 200},
   m = "update",
   v = 2
)
final class GoToSocialUpdateContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   Object L$5;
   Object result;
   int label;
   final InstanceRestrictions this$0;

   public GoToSocialUpdateContinuation(InstanceRestrictions restrictions, Continuation completion) {
      super(completion);
      this.this$0 = restrictions;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= -1 << -1;
      return this.this$0.updateRestriction(null, null, this);
   }
}
