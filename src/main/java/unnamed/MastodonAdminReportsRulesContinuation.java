/*
 * Coroutine continuation for MastodonReportAdapter's suspending getReportRules call. It keeps the
 * resumed value and a label, and when resumed it calls that function again, passing itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminReports", f = "MastodonAdminReports.kt", l = {135}, m = "rules", v = 2)
final class MastodonAdminReportsRulesContinuation extends ContinuationImpl {
    final MastodonReportAdapter reports;
    Object result;
    int label;

    public MastodonAdminReportsRulesContinuation(MastodonReportAdapter mastodonAdminReports, Continuation continuation) {
        super(continuation);
        this.reports = mastodonAdminReports;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered function to reuse this continuation and to continue at
        // the step its label records.
        this.label |= Integer.MIN_VALUE;
        return this.reports.getReportRules(this);
    }
}
