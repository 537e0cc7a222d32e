/*
 * Holds the suspended state of ReportService.assignReportTo: four spilled locals, the step reached
 * in label, and the value the call resumed with.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaReports", f = "PleromaReports.kt", l = {160, 161}, m = "assign", v = 2)
final class PleromaReportsAssignContinuation extends vh1 {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final ReportService this$0;

    public PleromaReportsAssignContinuation(ReportService reports, vh1 continuation) {
        super(continuation);
        this.this$0 = reports;
    }

    @Override
    public final Object u(Object obj) {
        // On resume it sets the sign bit of label and calls assignReportTo again, passing this
        // object and null for both other arguments.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.assignReportTo(null, null, this);
    }
}
