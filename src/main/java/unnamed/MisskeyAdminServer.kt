package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

abstract class MisskeyAdminDashboards {

    abstract suspend fun <T> request(block: suspend () -> T): T

    protected abstract suspend fun fetchServers(): Any?

    /** The drive's space usage, a section of the dashboard ([SpaceSectionLoader]). */
    abstract suspend fun fetchSpaceUsage(): Any?

    /** Loads one section of the dashboard ([section]) through [request]. */
    suspend fun loadSection(section: suspend () -> Any?): Any? = request { section() }

    suspend fun load() = coroutineScope {
        // The server list is loaded concurrently with the other dashboard parts
        val servers = async {
            request { fetchServers() }
        }
        // A failure in fetchServers is rethrown here and cancels the whole load scope.
        servers.await()
    }

}
