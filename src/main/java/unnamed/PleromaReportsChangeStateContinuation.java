/*
 * Keeps the state of a suspended setReportState call on a ReportService, with two object locals in
 * L$0 and L$1. invokeSuspend records the value the call resumed with, sets label's top bit to mark
 * a resumption rather than a fresh call, and re-enters setReportState with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaReports", f = "PleromaReports.kt", l = {141, 146}, m = "changeState", v = 2)
final class PleromaReportsChangeStateContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ReportService this$0;

    public PleromaReportsChangeStateContinuation(ReportService service, Continuation completion) {
        super(completion);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        ReportService reportService = this.this$0;
        int pageSize = ReportService.PAGE_SIZE;
        return reportService.setReportState(null, null, this);
    }
}
