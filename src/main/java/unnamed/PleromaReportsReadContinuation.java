/*
 * Holds the suspended state of the report service's fetchReport call as a Kotlin coroutine
 * continuation. When the awaited step completes, invokeSuspend records the outcome in result, sets
 * the sign bit of label to mark the call as a resumption, and calls fetchReport again with this
 * object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.pleroma.PleromaReports",
   f = "PleromaReports.kt",
   l = 191,
   m = "read",
   v = 2
)
final class PleromaReportsReadContinuation extends ContinuationImpl {
   Object first;
   Object second;
   int label;
   Object result;
   final ReportService reportService;

   public PleromaReportsReadContinuation(final ReportService reportService, final Continuation completion) {
      super(completion);
      this.reportService = reportService;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      ReportService service = this.reportService;
      int pageSize = ReportService.PAGE_SIZE;
      return service.fetchReport(null, this);
   }
}
