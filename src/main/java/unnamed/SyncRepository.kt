package unnamed

import com.fenbevex.tusky.entity.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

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

    /**
     * Reads [endpoint]'s entries for [account] from [config]'s source, a page at a time after
     * [sinceId], asked with [payload], and tells [callback] of each page and of the count at the
     * end; gives the count. Written as its frame (SuspendCallContinuation9) resumes it: a resumed
     * frame holds the arguments and where the reading stands, so it comes back with them null.
     */
    fun sync(callback: SyncCallback?, account: Account?, endpoint: String?, config: Config?, sinceId: Long?, payload: SyncPayload?, continuation: Continuation<Any?>): Any? {
        val frame: SuspendCallContinuation9
        if (continuation is SuspendCallContinuation9 && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label -= Int.MIN_VALUE
        } else {
            // The frame's completion is the caller's own state machine.
            frame = SuspendCallContinuation9(this, continuation as vh1)
            frame.callback = callback
            frame.account = account
            frame.apiService = endpoint
            frame.config = config
            frame.instance = sinceId
            frame.payload = payload
        }
        when (frame.label) {
            0 -> {
                CommonUtils3.throwIfFailure(frame.result)
                frame.client = frame.config
                frame.source = frame.client!!.source
                frame.cursor = SyncCursor(frame.instance, null)
                frame.lastId = 0
            }
            1 -> {
                CommonUtils3.throwIfFailure(frame.result)
                if (!takePage(frame, frame.result as SyncPage)) return frame.lastId
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        while (true) {
            frame.label = 1
            val page = frame.source!!.fetchPage(frame.account, frame.apiService, frame.payload, frame.cursor, frame.client!!.pageSize, frame)
            if (page === COROUTINE_SUSPENDED) return page
            if (!takePage(frame, page as SyncPage)) return frame.lastId
        }
    }

    /** Hands the page on and moves the cursor past it; false after the last page. */
    private fun takePage(frame: SuspendCallContinuation9, page: SyncPage): Boolean {
        frame.page = page
        frame.callback!!.onPage(page)
        frame.lastId += page.entries.size
        frame.lastKey = page.nextKey
        val key = frame.lastKey
        if (key == null) {
            frame.callback!!.onDone(frame.lastId)
            return false
        }
        frame.cursor = frame.cursor!!.next(key)
        return true
    }

    /** Keeps the status for the thread, with when it was cached. */
    fun cacheStatus(context: StatusContext, status: Status, cachedAt: Long) {
        synchronized(cached) { cached.getOrPut(context) { HashMap() }[status.id] = FetchResult(cachedAt, status) }
    }
}

/** The status as a successful result. */
fun Status.toResult(): ApiResult<Status> = ApiResult.of(this)
