package unnamed

/**
 * The filters of a report list request: the reports' [state] (null for any), the reported account
 * by [accountId] or [accountName], the reporters' [origin], the named rule ([ruleId]), the
 * assigned moderator ([assigneeId]), the [scope] a notification check asks with, the reporter
 * ([reporterId]) and the newest report already known ([sinceId]).
 */
data class AccountRequest(
    val state: AdminReportState? = null,
    val accountId: String? = null,
    val accountName: String? = null,
    val origin: ReportOrigin = ReportOrigin.ANY,
    val ruleId: String? = null,
    val assigneeId: String? = null,
    val scope: String? = null,
    val reporterId: String? = null,
    val sinceId: String? = null,
) {
    /**
     * The first seven fields in order, those whose bit is set in [mask] taking their defaults;
     * [reporterId] and [sinceId] stay null.
     */
    constructor(
        state: AdminReportState?, accountId: String?, accountName: String?, origin: ReportOrigin?,
        ruleId: String?, assigneeId: String?, scope: String?, mask: Int,
    ) : this(
        if (mask and 1 != 0) null else state,
        if (mask and (1 shl 1) != 0) null else accountId,
        if (mask and (1 shl 2) != 0) null else accountName,
        if (mask and (1 shl 3) != 0 || origin == null) ReportOrigin.ANY else origin,
        if (mask and (1 shl 4) != 0) null else ruleId,
        if (mask and (1 shl 5) != 0) null else assigneeId,
        if (mask and (1 shl 6) != 0) null else scope,
    )
}
