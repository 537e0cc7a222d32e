package unnamed

import kotlinx.coroutines.sync.Semaphore

class AdminUserFetchCoroutine(
    private val permits: Semaphore, private val repository: AdminAccountRepository, private val user: MkUser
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
                calls.callApi<UserDetails>("admin/show-user", Pair("userId", user.id))
            } catch (statusError: ApiException) {
                // Only ApiException turns into a null view; any other failure propagates after the
                // permit is released.
                null
            }
        } finally {
            permits.release()
        }

        // Mapping runs after the release, so it never holds a permit.
        return repository.mapping.mapStatus(user, userSearch, null)
    }
}
