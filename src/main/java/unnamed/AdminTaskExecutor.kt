package unnamed

import java.util.Locale

/**
 * Runs the maintenance tasks of a server's admin API.
 */
class AdminTaskExecutor constructor(
        private val api: AdminApi2,
        /** Whether the admin API can remove the media of a whole server. */
        private val purgesMedia: Boolean
) : MaintenanceService {
    /**
     * PURGE_DOMAIN_MEDIA is only offered when the API supports it, and execute checks this again.
     */
    override val tasks: List<TaskType> = listOfNotNull(
            TaskType.CLEAN_REMOTE_MEDIA,
            TaskType.REFETCH_EMOJIS,
            if (purgesMedia) TaskType.PURGE_DOMAIN_MEDIA else null,
            TaskType.EXPIRE_DOMAIN_KEYS,
            TaskType.TEST_EMAIL
    )

    override suspend fun execute(request: TaskRequest) {
        when (request.task) {
            TaskType.CLEAN_REMOTE_MEDIA -> {
                val maxAgeDays = request.days
                // A null day count is passed on unchanged. Zero is allowed.
                if (maxAgeDays != null && maxAgeDays < 0) Logger2.fail("Media can't be younger than 0 days")
                else api.cleanupMedia(maxAgeDays)
            }
            TaskType.REFETCH_EMOJIS -> api.refetchMedia(request.target.trimToNull())
            TaskType.PURGE_DOMAIN_MEDIA -> {
                if (!purgesMedia) yg4.throwIllegalState("The server's admin API doesn't remove the media of servers")
                else api.purgeMedia(requireTarget(request))
            }
            TaskType.EXPIRE_DOMAIN_KEYS -> api.expireDomainKeys(requireTarget(request))
            TaskType.TEST_EMAIL -> api.sendTestEmail(requireTarget(request), request.message.trimToNull())

            else -> yg4.throwIllegalState("The server's admin API doesn't " + request.task.name.lowercase(Locale.ROOT).replace('_', ' '))
        }
    }

    companion object {
        /**
         * A null target, or one that trims to nothing, fails.
         */
        fun requireTarget(request: TaskRequest): String =
                request.target.trimToNull() ?: ErrorReporter.fail(request.task, " needs its target")
    }
}
