package unnamed

import com.fenbevex.tusky.entity.Status

/** The account whose server a status is fetched from. */
typealias ApiServiceConfig = Account

/**
 * Fetches statuses for a thread: a status of the thread is taken from what was cached for that
 * thread, else from the thread itself, else from the server.
 */
class SyncRepository(val cacheRepository: CacheRepository?) {
    private val cached = HashMap<StatusContext, HashMap<String, FetchResult>>()

    /** The newest status of the account's home timeline, with the time it was fetched; null when there is none. */
    suspend fun fetchLatest(api: ApiService, capabilities: ServerCapabilities, config: ApiServiceConfig): FetchResult? {
        val newest = api.homeTimeline(null, 1).body()?.firstOrNull() ?: return null
        return FetchResult(System.currentTimeMillis(), newest)
    }

    /** The status with the id, from the thread's cache, the thread or the server (null when the server has none). */
    suspend fun fetchStatus(
        api: ApiService,
        context: StatusContext,
        capabilities: ServerCapabilities,
        config: ApiServiceConfig,
        statusId: Long,
    ): Status? {
        val id = statusId.toString()
        synchronized(cached) { cached[context]?.get(id) }?.let { return it.value as Status }
        val inThread = (context.ancestors.orEmpty() + context.descendants.orEmpty()).firstOrNull { (it as? Status)?.id == id }
        if (inThread != null) return inThread as Status
        return try {
            api.fetchStatusById(id)
        } catch (e: retrofit2.HttpException) {
            if (e.code() == 404) null else throw e
        }
    }

    /** Keeps the status for the thread, with when it was cached. */
    fun cacheStatus(context: StatusContext, status: Status, cachedAt: Long) {
        synchronized(cached) { cached.getOrPut(context) { HashMap() }[status.id] = FetchResult(cachedAt, status) }
    }
}

/** The status as a successful result. */
fun Status.toResult(): ApiResult<Status> = ApiResult.of(this)
