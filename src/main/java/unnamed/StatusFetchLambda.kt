package unnamed

import com.fenbevex.tusky.entity.Status

/**
 * Loads a status by id, or the latest result when [withoutId] is set,
 * and records the outcome in [resultHolder].
 */
class StatusFetchLambda(
    val withoutId: Boolean,
    val repository: SyncRepository,
    val api: ApiService,
    val capabilities: ServerCapabilities,
    val config: ApiServiceConfig,
    val statusContext: StatusContext,
    val resultHolder: ResultHolder,
) : suspend (Long) -> Any? {

    override suspend fun invoke(statusId: Long): Any? {
        if (withoutId) {
            // Without an id, a null fetch returns null and leaves the holder untouched; otherwise
            // the holder gets an empty result.
            val latest: FetchResult = repository.fetchLatest(api, capabilities, config) ?: return null
            resultHolder.result = ApiResult.of(null)
            return latest.value()
        }
        // Timestamp is taken before the request; 0 when there is no cache.
        val cacheRepository = repository.cacheRepository
        val cachedAt = if (cacheRepository != null) cacheRepository.dispatcherHelper.now() else 0L
        val status: Status =
            repository.fetchStatus(api, statusContext, capabilities, config, statusId) ?: return null
        repository.cacheStatus(statusContext, status, cachedAt)
        resultHolder.result = ApiResult.of(status)
        return status.toResult()
    }
}
