package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the report pane shows: the report (null until loaded) and what the admin account may do
 * with it, the statuses' display states, the pane's note draft, and the queue of open reports to
 * go through after this one. copy takes a value for each field and a mask whose set bits keep the
 * current value instead.
 */
public final class ReportsState {
    public final boolean loading;
    public final boolean refreshing;
    public final AdminReport report;
    /** The reported statuses, null until they are loaded. */
    public final List reportedStatuses;
    public final Object version;
    public final String domain;
    public final AdminPermissions permissions;
    public final List categories;
    /** What the server's reports area offers (its scopes: ModerationAction's assign, reopen, close, forward, ...). */
    public final Set allowedActions;
    public final String name;
    public final String username;
    public final Object accessLevel;
    public final Map statusStates;
    /** The moderation actions the admin account may take on the reported account. */
    public final List accountActions;
    public final boolean canViewUsers;
    public final String noteDraft;
    /** Whether the admin account is the active account, so links open in the app. */
    public final boolean canOpenInApp;
    /** Whether the report was just decided here (open before, no longer open). */
    public final boolean decided;
    public final String nextReportId;
    public final List queue;
    /** The admin account's id on its server (a report assigned to it is assigned to "you"). */
    public final String assigneeId;
    /** The server family (the resolve dialog's explanation names it). */
    public final ApiType apiType;
    /** The report on the server's web admin (Mastodon's /admin/reports/ID), null where there is none. */
    public final String webAdminUrl;

    public ReportsState(boolean loading, boolean refreshing, AdminReport report, List reportedStatuses, Object version,
            String domain, AdminPermissions permissions, List categories, Set allowedActions, String name, String username,
            Object accessLevel, Map statusStates, List accountActions, boolean canViewUsers, String noteDraft,
            boolean canOpenInApp, boolean decided, String nextReportId, List queue) {
        this(loading, refreshing, report, reportedStatuses, version, domain, permissions, categories, allowedActions, name,
                username, accessLevel, statusStates, accountActions, canViewUsers, noteDraft, canOpenInApp, decided,
                nextReportId, queue, null, null);
    }

    private ReportsState(boolean loading, boolean refreshing, AdminReport report, List reportedStatuses, Object version,
            String domain, AdminPermissions permissions, List categories, Set allowedActions, String name, String username,
            Object accessLevel, Map statusStates, List accountActions, boolean canViewUsers, String noteDraft,
            boolean canOpenInApp, boolean decided, String nextReportId, List queue, String assigneeId, ApiType apiType) {
        this.assigneeId = assigneeId;
        this.apiType = apiType;
        this.webAdminUrl = apiType == ApiType.MASTODON && domain != null && report != null
                ? "https://" + domain + "/admin/reports/" + android.net.Uri.encode(report.reportId) : null;
        this.loading = loading;
        this.refreshing = refreshing;
        this.report = report;
        this.reportedStatuses = reportedStatuses;
        this.version = version;
        this.domain = domain;
        this.permissions = permissions;
        this.categories = categories;
        this.allowedActions = allowedActions;
        this.name = name;
        this.username = username;
        this.accessLevel = accessLevel;
        this.statusStates = statusStates;
        this.accountActions = accountActions;
        this.canViewUsers = canViewUsers;
        this.noteDraft = noteDraft;
        this.canOpenInApp = canOpenInApp;
        this.decided = decided;
        this.nextReportId = nextReportId;
        this.queue = queue;
    }

    /** Nothing loaded yet: loading, no report, no permissions. */
    public ReportsState() {
        this(true, false, null, null, null, null, AdminPermissions.NONE, Collections.emptyList(), Collections.emptySet(),
                null, null, null, Collections.emptyMap(), Collections.emptyList(), false, null, false, false, null,
                Collections.emptyList());
    }

    public static ReportsState copy(ReportsState s, boolean loading, boolean refreshing, AdminReport report,
            List reportedStatuses, Object version, String domain, AdminPermissions permissions, List categories,
            Set allowedActions, String name, String username, Object accessLevel, Map statusStates, List accountActions,
            boolean canViewUsers, String noteDraft, boolean canOpenInApp, boolean decided, String nextReportId,
            List queue, int mask) {
        return new ReportsState(
                (mask & 1) != 0 ? s.loading : loading,
                (mask & 2) != 0 ? s.refreshing : refreshing,
                (mask & 4) != 0 ? s.report : report,
                (mask & 8) != 0 ? s.reportedStatuses : reportedStatuses,
                (mask & 16) != 0 ? s.version : version,
                (mask & 32) != 0 ? s.domain : domain,
                (mask & 64) != 0 ? s.permissions : permissions,
                (mask & 128) != 0 ? s.categories : categories,
                (mask & 256) != 0 ? s.allowedActions : allowedActions,
                (mask & 512) != 0 ? s.name : name,
                (mask & 1024) != 0 ? s.username : username,
                (mask & 2048) != 0 ? s.accessLevel : accessLevel,
                (mask & 4096) != 0 ? s.statusStates : statusStates,
                (mask & 8192) != 0 ? s.accountActions : accountActions,
                (mask & 16384) != 0 ? s.canViewUsers : canViewUsers,
                (mask & 32768) != 0 ? s.noteDraft : noteDraft,
                (mask & 65536) != 0 ? s.canOpenInApp : canOpenInApp,
                (mask & 131072) != 0 ? s.decided : decided,
                (mask & 262144) != 0 ? s.nextReportId : nextReportId,
                (mask & 524288) != 0 ? s.queue : queue,
                s.assigneeId, s.apiType);
    }

    /** This state for the admin account (its id on the server) on a server of the family. */
    public ReportsState withAccount(String assigneeId, ApiType apiType) {
        return new ReportsState(loading, refreshing, report, reportedStatuses, version, domain, permissions, categories,
                allowedActions, name, username, accessLevel, statusStates, accountActions, canViewUsers, noteDraft,
                canOpenInApp, decided, nextReportId, queue, assigneeId, apiType);
    }

    public AdminReport getReport() {
        return report;
    }

    public boolean isStatusesLoaded() {
        return reportedStatuses != null;
    }

    public List getReportedStatuses() {
        return reportedStatuses;
    }

    public Map getStatusStates() {
        return statusStates;
    }

    public String getNoteDraft() {
        return noteDraft;
    }

    public List getQueue() {
        return queue;
    }

    /** A report is shown and the admin account's role may manage reports. */
    public boolean canModerate() {
        return report != null && permissions.permissions.contains(ModerationPermission.MANAGE_REPORTS);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReportsState)) return false;
        ReportsState t = (ReportsState) o;
        return loading == t.loading && refreshing == t.refreshing && java.util.Objects.equals(report, t.report)
                && java.util.Objects.equals(reportedStatuses, t.reportedStatuses) && java.util.Objects.equals(version, t.version)
                && java.util.Objects.equals(domain, t.domain) && java.util.Objects.equals(permissions, t.permissions)
                && java.util.Objects.equals(categories, t.categories) && java.util.Objects.equals(allowedActions, t.allowedActions)
                && java.util.Objects.equals(name, t.name) && java.util.Objects.equals(username, t.username)
                && java.util.Objects.equals(accessLevel, t.accessLevel) && java.util.Objects.equals(statusStates, t.statusStates)
                && java.util.Objects.equals(accountActions, t.accountActions) && canViewUsers == t.canViewUsers
                && java.util.Objects.equals(noteDraft, t.noteDraft) && canOpenInApp == t.canOpenInApp && decided == t.decided
                && java.util.Objects.equals(nextReportId, t.nextReportId) && java.util.Objects.equals(queue, t.queue)
                && java.util.Objects.equals(assigneeId, t.assigneeId) && apiType == t.apiType;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(loading, refreshing, report, reportedStatuses, version, domain, permissions, categories,
                allowedActions, name, username, accessLevel, statusStates, accountActions, canViewUsers, noteDraft, canOpenInApp,
                decided, nextReportId, queue, assigneeId, apiType);
    }
}
