/*
 * Manages relays through Misskey admin endpoints: adding and listing map the returned relay
 * records with AbuseReportMapper, and removing sends a stored inbox.
 */
package unnamed

class RelayAdmin(
    private val calls: MisskeyAdminCalls,
    private val mapping: AbuseReportMapper,
) : RelaysService {

    override suspend fun add(s: String): RelayInfo2 {
        // The inbox is trimmed first, so " x " is sent as "x".
        val ca = calls.callApi<RelayInfo>(
            "admin/relays/add",
            Pair("inbox", s.trim()),
        )
        return AbuseReportMapper.toApprovalStatus(ca)
    }


    override suspend fun list(): List<RelayInfo2> = calls.callApi<List<RelayInfo>>(
        "admin/relays/list",
    ).map { AbuseReportMapper.toApprovalStatus(it) }

    /**
     * Unlike add, this sends w.inbox exactly as stored, with no normalization.
     */
    override suspend fun remove(w: RelayInfo2) {
        calls.request(
            "admin/relays/remove",
            Pair("inbox", w.inbox),
        )
    }
}
