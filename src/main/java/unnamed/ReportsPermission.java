/*
 * Defines the report-moderation side of a RuleSection, which always requires
 * ModerationPermission.MANAGE_REPORTS. Implementers must supply scopes, report filters, filtered
 * and paged listing, lookup by id and status updates. Assigning, reopening, forwarding, notes,
 * category changes, closing and rule lookup are optional: their defaults throw AdminApiException
 * with a phrase naming the action. Callers of an optional method must therefore expect that
 * exception wherever it is not overridden. The Continuation parameters follow the Kotlin
 * suspend-function form.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

public abstract interface ReportsPermission extends RuleSection
{
    @Override
    public default ModerationPermission requiredPermission() {
        return ModerationPermission.MANAGE_REPORTS;
    }

    public Set getScopes();

    public Object filterReports(AccountRequest accountRequestScope, String statusId, Continuation continuation);

    public Object getReportById(String s, Continuation continuation);

    public default String getReportType() {
        return null;
    }

    public List getReportFilters();

    public Object getReportPage(Continuation continuation);

    public Object updateReportStatus(AdminReport account, ResolveRequest request, Continuation continuation);

    /**
     * assignReport and unassignReport throw the same message.
     */
    public default Object assignReport(AdminReport report, Continuation continuation) {
        throw new AdminApiException("assign reports");
    }

    public default Object unassignReport(AdminReport report, Continuation continuation) {
        throw new AdminApiException("assign reports");
    }

   public default Object reopenReport(AdminReport report, Continuation continuation) {
        throw new AdminApiException("reopen reports");
    }

    public default Object forwardReport(AdminReport report, Continuation continuation) {
        throw new AdminApiException("forward reports");
    }

    public default Object addNote(AdminReport acc, String str, Continuation continuation) {
        throw new AdminApiException("add notes to reports");
    }

    public default Object keepNote(AdminReport acc, String str, Continuation continuation) {
        throw new AdminApiException("keep notes on reports");
    }
    public default Object deleteNote(AdminReport acc, ReportNote rn, Continuation continuation) {
         throw new AdminApiException("delete notes of reports");
    }

    public default Object changeCategory(AdminReport acc, String str, List<String> lcs, Continuation continuation) {
        throw new AdminApiException("change the category of reports");
    }

    /**
     * Unlike the other defaults, this uses the two-argument AdminApiException constructor, with a
     * full sentence and 0.
     */
    public default Object closeReport(AdminReport ar, Continuation fetch) {
        throw new AdminApiException("The server's admin API doesn't close reports", 0);
    }

    /**
     * Implementers without categories get an empty list rather than null, so callers can iterate
     * without a null check.
     */
    public default List getCategories() {
        return EmptyList.INSTANCE;
    }
    public default Object getReportRules(Continuation continuation) {
        throw new AdminApiException("tell the rules reports can name");
    }

}
