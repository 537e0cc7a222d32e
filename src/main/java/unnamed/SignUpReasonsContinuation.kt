package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun CoroutineScope.fetchUsersWithSignUpReasons(
    rawUsers: List<MkUser>,
    admin: AdminAccountRepository,
): List<Account2> {
    // At most four users are looked up at the same time
    val semaphore = Semaphore(4)
    val tasks = rawUsers.map { raw ->
        async {
            semaphore.withPermit {
                admin.fetchSignUpReason(raw)
            }
        }
    }

    // Results keep the order of rawUsers, and the first failed lookup makes awaitAll throw.
    return tasks.awaitAll()
}
