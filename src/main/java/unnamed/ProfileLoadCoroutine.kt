package unnamed

class ProfileLoadCoroutine(
    private val firstSource: ReportsPermission?,
    private val secondSource: AccountFilterPolicy?,
    private val repository: PermissionCache,
    private val accountSource: ReadyState
) {
    suspend fun load(scope: tk1): List<AdminCount> {
        // Both requests are started before either one is awaited
        val firstDeferred = firstSource?.let {
            ug5.c(scope, null, SuspendTaskContinuation(5, null, it), 3)
        }
        val secondDeferred = secondSource?.let {
            ug5.c(scope, null, SuspendTaskContinuation(6, null, it), 3)
        }
        val results = arrayOfNulls<ApiResult2>(2)
        results[0] = firstDeferred?.x() as ApiResult2?
        results[1] = secondDeferred?.I() as ApiResult2?
        val list = xh0.S(results)
        // Every failed result is reported before any value is read.
        for (item in list) {
            val error = item.errorOrNull() as ApiError2?
            if (error != null) {
                repository.errorReporter.report(accountSource.account, error)
            }
        }
        // The cast assumes each result's value is an AdminCount.
        val counts = list.map { it.getValue() as AdminCount }
        return Coroutines.merge(counts)
    }
}
