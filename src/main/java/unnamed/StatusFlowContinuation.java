/*
 * Carries the report, account and status of AdminReportViewModel.updateReport across a suspension.
 * invokeSuspend stores the result, sets the sign bit of flags to mark a resumption, and reenters
 * updateReport with null arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusFlowContinuation extends ContinuationImpl {
    public AdminReport report;
    public Account2 account;
    public Outcome status;
    public Object result;
    public int flags;
    public final AdminReportViewModel host;

    public StatusFlowContinuation(final AdminReportViewModel host, final Continuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        final AdminReportViewModel host = this.host;
        return host.updateReport(null, null, this);
    }
}
