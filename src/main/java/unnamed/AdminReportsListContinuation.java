/*
 * Continuation record for a suspending filterReports call on an AbuseReportRepository. It keeps
 * four int and four object slots for that call's locals, plus its label and last result, and on
 * resumption it re-enters filterReports with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminReports", f = "MisskeyAdminReports.kt", l = 80, m = "list", v = 2)
final class AdminReportsListContinuation extends ContinuationImpl {
    int I$0;
    int I$1;
    int I$2;
    int I$3;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final AbuseReportRepository this$0;

    public AdminReportsListContinuation(AbuseReportRepository abuseReportRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = abuseReportRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the low bits that record where filterReports stopped.
        this.label = this.label | Integer.MIN_VALUE;
        return this.this$0.filterReports(null, null, this);
    }
}
