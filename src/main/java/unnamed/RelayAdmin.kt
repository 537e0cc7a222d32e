package unnamed

class RelayAdmin(
    private val calls: MisskeyAdminCalls,
    private val mapping: AbuseReportMapper,
) : RelaysService {

    /**
     * The inbox is normalized before it is sent, so the server receives the normalized form rather
     * than the raw input.
     */
    override suspend fun addRelay(s: String): ApprovalStatus {
        val ca = calls.callApi(
            AdminPostCoroutine(
                owner = calls,
                path = "admin/relays/add",
                params = arrayOf(Pair("inbox", StringUtils.normalize(s).toString())),
                null,
            ),
        )
        return mapping.toApprovalStatus(ca)
    }


    /**
     * Each listed relay goes through the same mapper as addRelay.
     */
    override suspend fun listRelays(): List<ApprovalStatus> = calls.callApi(
        MisskeyAdminPostCall2(
            owner = calls,
            path = "admin/relays/list",
            params = arrayOf(),
            null,
        ),
    ).map { mapping.toApprovalStatus(it) }

    /**
     * Unlike addRelay, this sends w.b exactly as stored, with no normalization.
     */
    override suspend fun removeRelay(w: RelayInfo2) {
        calls.request(
            "admin/relays/remove",
            params = arrayOf(Pair("inbox", w.b)),
        )
    }
}
