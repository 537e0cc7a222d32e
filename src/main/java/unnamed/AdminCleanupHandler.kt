package unnamed

import java.util.Locale

/**
 * The maintenance tasks of Misskey's admin API: removing the cached files of other servers, removing
 * the files nothing uses and (where the server has queues to clear) emptying the job queues.
 */
class AdminCleanupHandler(
    private val calls: MisskeyAdminCalls,
    private val capabilities: ServerCapabilities,
) : MaintenanceService {
    private val tasks: List<AdminTask> = listOfNotNull(
        AdminTask.CLEAN_REMOTE_MEDIA,
        AdminTask.CLEAN_UNUSED_FILES,
        if (capabilities.supports(Capability.ADMIN_MISSKEY_QUEUES)) AdminTask.CLEAR_QUEUES else null,
    )

    override fun getTasks(): List<AdminTask> = tasks

    override suspend fun execute(request: MaintenanceRequest) {
        if (request.task !in tasks) {
            Exceptions.throwIllegalState("The server's admin API doesn't " + request.task.name.lowercase(Locale.ROOT).replace('_', ' '))
        }
        when (request.task) {
            AdminTask.CLEAN_REMOTE_MEDIA -> calls.post("admin/drive/clean-remote-files")
            AdminTask.CLEAN_UNUSED_FILES -> calls.post("admin/drive/cleanup")
            else -> calls.post("admin/queue/clear")
        }
    }
}
