package unnamed

import java.util.Date

private class DashboardNotesCoroutine(
    private val statsApi: MisskeyStatsApi,
    private val end: Date,
    private val limit: Int
) {

    /**
     * Requests the "notes" chart up to end, passing limit through unchanged.
     */
    suspend operator fun invoke(): Any? = statsApi.fetchChart("notes", end, limit)
}
