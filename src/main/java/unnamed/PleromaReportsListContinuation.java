/*
 * Continuation for ReportService's suspending filterReports call. It keeps the resumed value, the
 * label, and an offset, a cursor and filters between suspensions; when resumed it calls
 * filterReports again with itself and null for the other two arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaReports", f = "PleromaReports.kt", l = {84}, m = "list", v = 2)
final class PleromaReportsListContinuation extends ContinuationImpl {
    final ReportService reports;
    Object result;
    int label;
    int offset;
    Object cursor;
    Object filters;

    public PleromaReportsListContinuation(ReportService pleromaReports, Continuation continuation) {
        super(continuation);
        this.reports = pleromaReports;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells filterReports to reuse this object and continue at its label.
        this.label |= Integer.MIN_VALUE;
        return this.reports.filterReports(null, null, this);
    }
}
