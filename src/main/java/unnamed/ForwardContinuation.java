/*
 * Continuation state for the suspending forwardReport call. On resume it stores the result, sets
 * the sign bit of label, and re-enters forwardReport with itself, so execution continues where it
 * stopped.
 */
package unnamed;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminReports", f = "MisskeyAdminReports.kt", l = {204, 209, 211}, m = "forward", v = 2)
final class ForwardContinuation extends vh1 {
    int label;
    Object L$0;
    Object result;
    final AbuseReportRepository this$0;

    public ForwardContinuation(AbuseReportRepository reports, vh1 completion) {
        super(completion);
        this.this$0 = reports;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.forwardReport(null, this);
    }
}
