/*
 * Holds the suspended state of fetchAllPages between resumptions: one int slot, five object slots,
 * the resume label and the value delivered on resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminRequestsKt",
   f = "MastodonAdminRequests.kt",
   l = 66,
   m = "allPages",
   v = 2
)
final class AllPagesContinuation<T> extends ContinuationImpl {
   int I$0;
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   int label;
   Object result;

   public AllPagesContinuation(Continuation continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this object as a resume, so fetchAllPages continues from the
      // saved label and slots instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return AllPagesFetcher.fetchAllPages(0, null, null, this);
   }
}
