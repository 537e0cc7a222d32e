/*
 * Holds the suspended state of assignReport on its owning adapter, with two saved slots, a label
 * and the last result. When resumed, invokeSuspend stores the result, sets label's sign bit and
 * calls assignReport again with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminReports",
   f = "MastodonAdminReports.kt",
   l = 128,
   m = "assignToSelf",
   v = 2
)
final class AssignToSelfContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final MastodonReportAdapter this$0;

   public AssignToSelfContinuation(MastodonReportAdapter mastodonAdminReports, Continuation continuation) {
      super(continuation);
      this.this$0 = mastodonAdminReports;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.assignReport(null, this);
   }
}
