package unnamed

import kotlinx.coroutines.sync.Semaphore

class AdminUserFetchCoroutine(
    private val permits: Semaphore, private val repository: MisskeyAdminAccounts, private val user: AccountResponse
) {
    /**
     * Loads the admin view of [user] while holding one of [permits];
     * a failed request leaves that view empty.
     */
    suspend fun run(): Any? {
        // The permit is taken before the try, so the finally releases it only once it has actually
        // been acquired.
        permits.acquire()
        val userSearch = try {
            try {
                val calls = repository.calls
                calls.execute(
                    AdminPostContinuation(calls, "admin/show-user", arrayOf(Pair("userId", user.id)), null)
                ) as AdminUserDto
            } catch (statusError: ApiException) {
                // Only ApiException turns into a null view; any other failure propagates after the
                // permit is released.
                null
            }
        } finally {
            permits.release()
        }

        // Mapping runs after the release, so it never holds a permit.
        return repository.mapping.mapStatusWithDefaults(user, userSearch)
    }
}
