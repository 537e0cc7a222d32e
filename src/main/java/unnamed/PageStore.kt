package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/*
 * What PageFetcher names that no file held: the store it loads a server's v1 filter page into, the
 * request, the source of the page's server call and the stored pages.
 */

/** A page PageFetcher loads: the server's [domain] and the page's [id] (its key in the store). */
class PageKeyRequest(@JvmField val domain: String, @JvmField val id: String)

/** The server call of a request's page. */
fun interface PageSource {
    fun forRequest(request: PageKeyRequest): PageCall
}

/** One page's server call: its items. */
fun interface PageCall {
    suspend fun fetch(): List<*>
}

/** The pages stored by key and kind, each with when it was fetched and the cursor of the page after it. */
class StoredPages {
    class Entry(@JvmField val items: List<*>, @JvmField val savedAt: Long, @JvmField val next: String?)

    private val rows = ConcurrentHashMap<Pair<String, String>, Entry>()

    fun find(key: String, kind: String): Entry? = rows[key to kind]

    fun persist(key: String, kind: String, items: List<*>, savedAt: Long, next: String?) {
        rows[key to kind] = Entry(items, savedAt, next)
    }
}

/** Where a store keeps its pages, and its clock. */
class PageDatabase(@JvmField val clock: Clock, @JvmField val pages: StoredPages)

/**
 * The pages PageFetcher loads into: each key's items in memory ([cached], [save]), written only by the
 * current fetcher ([cursor]) under [lock]; [generation] moves on when the cache is replaced, so a
 * fetch begun before keeps its items out. The fetches run in [scope] on [context].
 */
class PageStore(
    @JvmField val scope: CoroutineScope,
    @JvmField val context: CoroutineContext,
    @JvmField val capabilities: ServerInfoRepository,
    @JvmField val database: PageDatabase,
    @JvmField val source: PageSource,
) {
    @JvmField val lock = Mutex()

    @Volatile
    @JvmField
    var cursor: PageFetcher? = null

    @JvmField val generation = AtomicLong()

    private val pages = ConcurrentHashMap<String, List<*>>()

    fun cached(key: String): List<*>? = pages[key]

    fun save(key: String, items: List<*>) {
        pages[key] = items
    }

    companion object {
        /** The kind the filter pages are stored under. */
        const val pageKind = "filters"
    }
}
