package unnamed;

/**
 * Resume frame for applyFilter. The high bit of flags marks a resumption, and the fields carry
 * report, account and status across suspension.
 */
public final class StatusFlowContinuation extends SuspendFrame {
    public AdminReport report;
    public Account2 account;
    public ApiResult2 status;
    public Object result;
    public int flags;
    public final AdminReportViewModel host;

    public StatusFlowContinuation(final AdminReportViewModel host, final SuspendFrame continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeStep(final Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        final AdminReportViewModel host = this.host;
        return host.applyFilter(null, null, this);
    }
}
