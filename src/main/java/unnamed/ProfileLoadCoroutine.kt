package unnamed

import kotlinx.coroutines.async
import java.util.concurrent.CancellationException

class ProfileLoadCoroutine(
    private val firstSource: ReportsPermission?,
    private val secondSource: AccountFilterPolicy?,
    private val repository: PermissionCache,
    private val accountSource: ReadyState
) {
    suspend fun load(scope: tk1): AdminCount {
        // Both requests are started before either one is awaited
        val firstDeferred = firstSource?.let {
            scope.async { outcomeOf { it.getReportPage() } }
        }
        val secondDeferred = secondSource?.let {
            scope.async { outcomeOf { it.loadAll() } }
        }
        val results = arrayOfNulls<Outcome>(2)
        results[0] = firstDeferred?.await()
        results[1] = secondDeferred?.await()
        val list = xh0.S(results) as List<Outcome>
        // Every failed result is reported before any value is read.
        for (item in list) {
            val error = item.errorOrNull()
            if (error != null) {
                repository.authorizer.record(accountSource.account, error)
            }
        }
        // The cast assumes each result's value is an AdminCount.
        val counts = list.map { (it as Outcome.Success).value as AdminCount }
        return mergeCounts(counts)
    }
}

/**
 * A count request's [Outcome]: its value, or the error the admin screens show (the first commit
 * ran the two requests through SuspendTaskContinuation's kinds 5 and 6, which wait on that class's
 * other kinds).
 */
private suspend fun outcomeOf(request: suspend () -> Any?): Outcome =
    try {
        Outcome.Success(request())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Outcome.Failure(ReportError.from(e))
    }
