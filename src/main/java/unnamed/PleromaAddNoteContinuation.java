/*
 * Holds the resume state of ReportService.addNote: a label, the last result and two saved objects.
 * u records the result, sets the label's sign bit and calls addNote again with this continuation.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaReports", f = "PleromaReports.kt", l = {131, 132}, m = "addNote", v = 2)
final class PleromaAddNoteContinuation extends vh1 {
    final ReportService owner;
    int label;
    Object result;
    Object savedObject0;
    Object savedObject1;

    public PleromaAddNoteContinuation(ReportService reportService, vh1 continuation) {
        super(continuation);
        this.owner = reportService;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.addNote(null, null, this);
    }
}
