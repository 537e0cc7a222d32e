/*
 * Holds the suspended state of the adapter's changeCategory call as a Kotlin coroutine
 * continuation. When the awaited step completes, invokeSuspend stores the outcome in result and
 * calls changeCategory again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminReports",
   f = "MastodonAdminReports.kt",
   l = 150,
   m = "setCategory",
   v = 2
)
final class MastodonAdminReportsSetCategoryContinuation extends ContinuationImpl {
   Object first;
   Object second;
   Object third;
   Object fourth;
   Object fifth;
   int label;
   Object result;
   final MastodonReportAdapter adapter;

   public MastodonAdminReportsSetCategoryContinuation(final MastodonReportAdapter adapter, final Continuation completion) {
      super(completion);
      this.adapter = adapter;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // Setting the sign bit of label marks the call as a resumption of this continuation and not
      // a fresh call that merely passes it along.
      this.label |= Integer.MIN_VALUE;
      return this.adapter.changeCategory(null, null, null, this);
   }
}
