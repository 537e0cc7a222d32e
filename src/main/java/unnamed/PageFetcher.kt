/*
 * Loads one page for a request on the store's scope as soon as the fetcher is built, first seeding
 * the store from the database, then fetching from the source and persisting the result. In-memory
 * saves happen under store.lock and only while the store's cursor still points at this fetcher,
 * and gate is completed once the cache step is done.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock

/**
 * Реализация загрузки страниц.
 *
 * Загружает страницу для [request] и кладёт её в [store], пока этот загрузчик остаётся текущим.
 */
class PageFetcher(
    val store: PageStore,
    val request: PageKeyRequest
) {

    val key = request.id

    @Volatile
    var workerEpoch: Long = Long.MAX_VALUE

    /**
     * Завершается после проверки кэша, до загрузки с сервера.
     */
    val gate = CompletableDeferred<Unit>()

    val job: Deferred<List<*>> = store.scope.async(store.context) {
        load()
    }

    /** The load, under the name its compiled frame (SuspendContinuation5) re-enters. */
    suspend fun fetchPages(): List<*> = load()

    /**
     * Only FILTERS without FILTERS_V2 goes on to the database and network; any other combination
     * saves an empty page and returns.
     */
    suspend fun load(): List<*> {
        val capabilities = store.capabilities.forDomain(request.domain)
        if (capabilities.supports(Capability.FILTERS) && !capabilities.supports(Capability.FILTERS_V2)) {
            if (store.cached(key) == null) {
                val entry = store.database.pages.find(key, PageStore.pageKind)
                if (entry != null) {
                    store.lock.withLock {
                        // The cache is checked again after taking the lock, since another fetcher
                        // may have filled it while the database read ran.
                        val isCurrent = synchronized(store) { store.cursor === this }
                        if (isCurrent && store.cached(key) == null) {
                            store.save(key, entry.items as List<*>)
                        }
                    }
                }
            }
        } else {
            // без старых фильтров страница всегда пустая
            store.lock.withLock {
                val isCurrent = synchronized(store) { store.cursor === this }
                if (isCurrent) {
                    store.save(key, emptyList<Any>())
                }
            }
            gate.complete(Unit)
            return emptyList<Any>()
        }

        gate.complete(Unit)
        // Generation and time are taken before the network call, so a cache change during it is
        // detected below and the stored row carries the start time.
        val generation = store.generation.get()
        val timestamp = store.database.clock.now()
        var items = store.source.forRequest(request).fetch() as List<*>

        store.lock.withLock {
            if (store.generation.get() != generation) {
                // за время загрузки кэш сменился — берём сохранённое
                val cachedItems = store.cached(key)
                if (cachedItems != null) {
                    items = cachedItems
                }
            } else {
                // The database row is written even if this fetcher is no longer current; only the
                // in-memory save is skipped.
                store.database.pages.persist(key, PageStore.pageKind, items, timestamp, null)
                val isCurrent = synchronized(store) { store.cursor === this }
                if (isCurrent) {
                    store.save(key, items)
                }
            }
        }

        return items
    }
}
