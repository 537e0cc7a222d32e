package unnamed

class PurgeMediaProxyTask constructor(
    private val service: AdminRestService,
    capabilities: ServerCapabilities
) : MaintenanceService {

    /**
     * The purge task is offered only when the server reports media proxy support.
     */
    private val tasks: List<TaskType> =
        if (capabilities.has(ServerFeature.ADMIN_PLEROMA_MEDIA_PROXY)) listOf(TaskType.PURGE_MEDIA_PROXY) else emptyList()

    override fun getTasks(): List<TaskType> {
        return tasks
    }

    override suspend fun execute(request: TaskRequest) {
        val task = request.task
        if (task != TaskType.PURGE_MEDIA_PROXY) {
            Assertions.fail("The server's admin API doesn't run $task")
            return
        }
        val urls = request.parameters?.let {
            // For example, "a, b\n\nc" splits into a, b and c. Empty pieces from repeated
            // separators are dropped.
            it.split('\n', ' ', ',')
                .map { url -> url.trim() }
                .filter { url -> url.isNotEmpty() }
        } ?: emptyList()
        if (urls.isEmpty()) {
            Logger2.fail("No URL to purge")
            return
        }
        val options = PleromaMediaProxyPurge(urls)
        // The response body is closed without being read.
        service.purgeMediaProxyCache(options).close()
    }
}
