/*
 * Keeps the state of a suspended getReportById call on a MastodonReportAdapter, with L$0 and L$1
 * holding object locals across the pause. On resumption it stores the value it was resumed with,
 * sets label's top bit to mark a resumption rather than a fresh call, and re-enters getReportById
 * with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminReports", f = "MastodonAdminReports.kt", l = {108}, m = "get", v = 2)
final class MastodonAdminReportsGetContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final MastodonReportAdapter this$0;

    public MastodonAdminReportsGetContinuation(MastodonReportAdapter adapter, Continuation completion) {
        super(completion);
        this.this$0 = adapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.getReportById(null, this);
    }
}
