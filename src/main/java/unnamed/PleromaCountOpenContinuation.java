/*
 * Holds the state of a suspended call to ReportService.getReportPage, which takes only the
 * continuation. invokeSuspend stores the resumed value in result, sets the top bit of label so the
 * call resumes from this object, and calls getReportPage again.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of the suspending count of open reports.
@DebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaReports", f = "PleromaReports.kt", l = 114, m = "countOpen", v = 2)
final class PleromaCountOpenContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ReportService owner;

    public PleromaCountOpenContinuation(ReportService owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.getReportPage(this);
    }
}
