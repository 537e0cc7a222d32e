/*
 * Resumption state tied to SimplePolicyManager. invokeSuspend stores the resumed value and sets
 * label's top bit (-1 << -1 equals Integer.MIN_VALUE). It then calls getInstanceOrDefault with a
 * null first argument and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugInfo(
   c = "com.fenbevex.tusky.components.admin.pleroma.PleromaFederation",
   f = "PleromaFederation.kt",
   l = {172, 177},
   m = "allow",
   v = 2
)
final class PleromaAllowContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object result;
   int label;
   final SimplePolicyManager this$0;

   public PleromaAllowContinuation(SimplePolicyManager res, Continuation completion) {
      super(completion);
      this.this$0 = res;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= -1 << -1;
      return this.this$0.getInstanceOrDefault(null, this);
   }
}
