package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Requires report management. The abstract calls are mandatory. Every default either returns an
 * empty value or throws.
 */
public abstract interface ReportsPermission extends AdminAction
{
    @Override
     // 继承自: AdminAction
    public default Privilege getPermission() {
        return Privilege.MANAGE_REPORTS;
    }

    public Set getScopes();

    public Object filterReports(AccountRequest accountRequestScope, String statusId, ContinuationImpl continuation);

    public Object getReportById(String s, Continuation continuation);

    /**
     * Null by default, meaning no report type is given.
     */
    public default String getReportType() {
        return null;
    }

    public List getReportFilters();

    public Object getReportPage(ContinuationImpl continuation);

    public Object updateReportStatus(AbuseReport account, ResolveRequest request, Continuation continuation);

    /**
     * Unsupported by default. This throws instead of returning, and the message names the missing
     * feature.
     */
    public default Object assignReport(AbuseReport report, Continuation continuation) {
        throw new AdminApiException("assign reports");
    }

    /**
     * Uses the same message as assignReport, so both report one missing capability.
     */
    public default Object unassignReport(AbuseReport report, Continuation continuation) {
        throw new AdminApiException("assign reports");
    }

   public default Object reopenReport(AbuseReport report, Continuation continuation) {
        throw new AdminApiException("reopen reports");
    }

    public default Object forwardReport(AbuseReport report, Continuation continuation) {
        throw new AdminApiException("forward reports");
    }

    public default Object addNote(AbuseReport acc, String str, Continuation continuation) {
        throw new AdminApiException("add notes to reports");
    }

    public default Object keepNote(AbuseReport acc, String str, Continuation continuation) {
        throw new AdminApiException("keep notes on reports");
    }
    public default Object deleteNote(AbuseReport acc, ReportNote rn, Continuation continuation) {
         throw new AdminApiException("delete notes of reports");
    }

    public default Object changeCategory(AbuseReport acc, String str, List lcs, Continuation continuation) {
        throw new AdminApiException("change the category of reports");
    }

    /**
     * The only default that takes no continuation and passes a second argument, 0, to the
     * exception.
     */
    public default Object closeReport(AbuseReport ar, ReportFetchLambda fetch) {
        throw new AdminApiException("The server's admin API doesn't close reports", 0);
    }

    /**
     * Returns an empty list rather than null, so callers can iterate without a check.
     */
    public default List getCategories() {
        return EmptyList.INSTANCE;
    }
    public default Object getReportRules(Continuation continuation) {
        throw new AdminApiException("tell the rules reports can name");
    }

}
