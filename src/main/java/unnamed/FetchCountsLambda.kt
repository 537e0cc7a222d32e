package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation

/**
 * Counts the hub's counted sections among [kinds] at once, each through the account's admin
 * client (open reports on its reports area, waiting sign-ups on its accounts area): a section's
 * [Outcome] by section. A null count (the server has no such area) drops the section's row.
 */
class FetchCountsLambda(
    private val kinds: Set<*>,
    private val viewModel: NotificationsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Map<Any?, Outcome> {

    override suspend fun invoke(scope: CoroutineScope): Map<Any?, Outcome> {
        val counted = kinds.filter { it == AdminSection2.REPORTS || it == AdminSection2.SIGN_UPS }
        val requests = counted.map { kind ->
            kind to scope.async {
                viewModel.fetchAccountState { state ->
                    outcomeOf {
                        if (kind == AdminSection2.REPORTS) state.backend.getReports()?.getReportPage()
                        else state.backend.getAccounts()?.loadAll()
                    }
                }
            }
        }
        return requests.associate { (kind, request) -> kind to request.await() }
    }
}
