/*
 * Holds the suspended state of NoteRepository.createRule; resuming stores the result, flags label
 * with its top bit as the Kotlin coroutine convention for a resumed call, and re-enters createRule
 * with this object as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.pleroma.PleromaRules",
   f = "PleromaServerContent.kt",
   l = {279},
   m = "create",
   v = 2
)
final class PleromaRulesCreateContinuation extends ContinuationImpl {
   Object result;
   int label;
   Object arg0;
   Object arg1;
   final NoteRepository owner;

   public PleromaRulesCreateContinuation(NoteRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Re-entry passes null as the first argument, leaving the fields here to carry the call's
      // saved state.
      return this.owner.createRule(null, this);
   }
}
