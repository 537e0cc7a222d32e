package unnamed

import kotlinx.coroutines.async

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
        val list = ArrayFunctions.S(results) as List<Outcome>
        // Every failed result is reported before any value is read.
        for (item in list) {
            val error = item.errorOrNull()
            if (error != null) {
                repository.authorizer.record(accountSource.account, error)
            }
        }
        // The cast assumes each result's value is an AdminCount.
        val counts = list.filterIsInstance<Outcome.Success>().map { it.value as AdminCount }
        return mergeCounts(counts)
    }

    companion object {
        /**
         * A page answer (TokenRefresher keeps the first part and returns the second): the max_id of
         * the next page the Link header names (null for none) and the body; a failed answer throws
         * its HttpException.
         */
        @JvmStatic
        fun parseResponse(response: retrofit2.Response<*>): Pair<String?, Any?> {
            if (!response.isSuccessful) throw retrofit2.HttpException(response)
            val next = response.headers().values("Link").flatMap { it.split(",") }
                .firstOrNull { it.contains("rel=\"next\"") }
                ?.substringAfter('<')?.substringBefore('>')
                ?.let { android.net.Uri.parse(it).getQueryParameter("max_id") }
            return next to response.body()
        }
    }
}
