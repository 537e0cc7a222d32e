/*
 * Offers a media proxy purge as an admin maintenance task, but only when the server reports that
 * capability; support is checked once, at construction. Running the task turns the request's
 * target text into a URL list and sends it to the purge endpoint.
 */
package unnamed

class PurgeMediaProxyTask constructor(
    private val service: PleromaAdminApi,
    capabilities: ServerCapabilities
) : MaintenanceService {

    private val tasks: List<AdminTask> =
        if (capabilities.supports(Capability.ADMIN_PLEROMA_MEDIA_PROXY)) listOf(AdminTask.PURGE_MEDIA_PROXY) else emptyList()

    override fun getTasks(): List<AdminTask> {
        return tasks
    }

    override suspend fun execute(request: MaintenanceRequest) {
        val task = request.task
        if (task != AdminTask.PURGE_MEDIA_PROXY) {
            throw AdminApiException("The server's admin API doesn't run $task", 0)
            return
        }
        // Newlines, spaces and commas all separate URLs, so "a, b" splits into "a", "" and "b",
        // and the empty piece is filtered out.
        val urls = request.target?.let {
            it.split('\n', ' ', ',')
                .map { url -> url.trim() }
                .filter { url -> url.isNotEmpty() }
        } ?: emptyList()
        // A missing or blank target is logged and the call returns without any API request.
        if (urls.isEmpty()) {
            Logger2.fail("No URL to purge")
            return
        }
        val options = PleromaMediaProxyPurge(urls)
        // The response is closed at once and its body is never read.
        service.purgeMediaProxyCache(options).close()
    }
}
