package unnamed

import java.util.Date
import kotlin.coroutines.Continuation

/**
 * The dashboard's load for [start]..[end] from the admin client's dashboard area (the hub opens the
 * dashboard only for a client with one); [kind] and the continuation are the shape its callers build it by.
 */
class DashboardRequest(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val start: Date,
    private val end: Date,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? = state.backend.getDashboard()!!.loadDashboard(start, end)
}
