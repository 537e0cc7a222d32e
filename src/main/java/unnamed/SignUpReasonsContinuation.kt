package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

internal suspend fun CoroutineScope.fetchUsersWithSignUpReasons(
    rawUsers: List<MkUser>,
    admin: AdminAccountRepository,
): List<Account2> {
    // At most four users are looked up at the same time
    val semaphore = Semaphore(4)
    val tasks = rawUsers.map { raw ->
        async {
            // A failed lookup leaves the sign-up without its reason.
            AdminUserFetchCoroutine(semaphore, admin, raw).run() as Account2
        }
    }

    // Results keep the order of rawUsers.
    return tasks.awaitAll()
}
