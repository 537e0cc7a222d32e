/*
 * Lists the admin maintenance tasks this server supports and runs each request through the
 * matching admin API call. The task list is fixed at construction. Domain media purging appears in
 * it only when purgesMedia is set, and execute checks that flag again before purging. Target and
 * message text goes through trimToNull, and tasks that need a target read it through
 * requireTarget.
 */
package unnamed

import java.util.Locale

/**
 * Runs the maintenance tasks of a server's admin API.
 */
class AdminTaskExecutor constructor(
        private val api: AdminApi,
        /** Whether the admin API can remove the media of a whole server. */
        private val purgesMedia: Boolean
) : MaintenanceService {
    /**
     * listOfNotNull drops the null left by the conditional, so the list holds four tasks when
     * purgesMedia is false and five otherwise, in this order.
     */
    private val tasks: List<AdminTask> = listOfNotNull(
            AdminTask.CLEAN_REMOTE_MEDIA,
            AdminTask.REFETCH_EMOJIS,
            if (purgesMedia) AdminTask.PURGE_DOMAIN_MEDIA else null,
            AdminTask.EXPIRE_DOMAIN_KEYS,
            AdminTask.TEST_EMAIL
    )

    override fun getTasks(): List<AdminTask> = tasks

    override suspend fun execute(request: MaintenanceRequest) {
        when (request.task) {
            AdminTask.CLEAN_REMOTE_MEDIA -> {
                val maxAgeDays = request.days
                // A null days value is passed to cleanupMedia unchanged. Only a negative value,
                // such as -1, goes to Logger2.fail instead of the API.
                if (maxAgeDays != null && maxAgeDays < 0) Logger2.fail("Media can't be younger than 0 days")
                else api.cleanupMedia(maxAgeDays)
            }
            AdminTask.REFETCH_EMOJIS -> api.refetchMedia(request.target.trimToNull())
            AdminTask.PURGE_DOMAIN_MEDIA -> {
                // This check is needed because execute never compares the request with getTasks,
                // so a purge request can arrive even when the task isn't listed.
                if (!purgesMedia) Exceptions.throwIllegalState("The server's admin API doesn't remove the media of servers")
                else api.purgeMedia(requireTarget(request))
            }
            AdminTask.EXPIRE_DOMAIN_KEYS -> api.expireDomainKeys(requireTarget(request))
            AdminTask.TEST_EMAIL -> api.sendTestEmail(requireTarget(request), request.message.trimToNull())

            else -> Exceptions.throwIllegalState("The server's admin API doesn't " + request.task.name.lowercase(Locale.ROOT).replace('_', ' '))
        }
    }

    companion object {
        /**
         * Returns the target after trimToNull. When that yields null, ErrorReporter.fail is called
         * with the task and the message instead.
         */
        fun requireTarget(request: MaintenanceRequest): String =
                request.target.trimToNull() ?: ErrorReporter.fail(request.task, " needs its target")
    }
}
