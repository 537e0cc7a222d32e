/*
 * Suspended state of getReportRules on its report service. It holds only the resume label and the
 * value delivered when the call resumes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.pleroma.PleromaReports",
   f = "PleromaReports.kt",
   l = 106,
   m = "rules",
   v = 2
)
final class RulesContinuation extends ContinuationImpl {
   int label;
   Object result;
   final ReportService this$0;

   public RulesContinuation(ReportService reportService, Continuation continuation) {
      super(continuation);
      this.this$0 = reportService;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks a resume, so getReportRules continues from the saved label
      // rather than creating a new frame.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getReportRules(this);
   }
}
