/*
 * Holds the state of a suspended MastodonReportAdapter.reopenReport call. invokeSuspend stores the
 * value it resumes with and passes this object back into reopenReport, with null for the other
 * argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of the suspending reopen call.
@DebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminReports", f = "MastodonAdminReports.kt", l = 124, m = "reopen", v = 2)
final class MastodonReopenContinuation extends ContinuationImpl {
    Object firstArg, secondArg, result;
    int label;
    final MastodonReportAdapter owner;

    public MastodonReopenContinuation(MastodonReportAdapter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label tells reopenReport to resume from this object instead of
        // starting a new call.
        label |= 0x80000000;
        return owner.reopenReport(null, this);
    }
}
