/*
 * Coroutine frame for AdminReportViewModel.updateReport: the L$ fields and label keep the
 * suspended call's reports and resume point. invokeSuspend stores the resumed value and re-enters
 * updateReport with this frame, passing null for its other two arguments.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimelineContinuation extends ContinuationImpl {
    public AdminReport L$0;
    public AdminReport L$1;
    public AdminReport L$2;
    public Object result;
    public int label;
    public final AdminReportViewModel manager;

    public TimelineContinuation(AdminReportViewModel adminReportViewModel, ContinuationImpl completion) {
        super(completion);
        this.manager = adminReportViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption
        label |= 0x80000000;
        return manager.updateReport(null, null, this);
    }
}
