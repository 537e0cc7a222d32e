/*
 * Wraps one suspending fetch of the "notes" chart, passing end and limit, as a no-argument
 * function.
 */
package unnamed

import java.util.Date
import kotlin.coroutines.Continuation

internal class DashboardNotesCoroutine(
    private val statsApi: MisskeyStatsApi,
    private val end: Date,
    private val limit: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? = statsApi.fetchChart("notes", end, limit)
}
