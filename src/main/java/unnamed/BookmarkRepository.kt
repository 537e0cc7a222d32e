/*
 * A ViewModel that keeps Relationship entries keyed by id, exposed read-only as entries, and fills
 * them first from the cache and then from the server. fetchItems drops ids already held, loads
 * cached ones through loadCachedEntries, then sends only the ids still missing to fetchEntries;
 * both paths end in mergeEntries. accountId and key have to be set before the cache, fetch and
 * timeline calls use them. Events go through an unlimited channel that is read as a flow.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookmarkRepository(
    val apiService: ApiService,
    val cache: CacheRepository,
    val accountManager: AccountManager,
    val statusStore: StatusRepository,
    val api: Api,
) : ViewModel() {

    var preferences: RecyclerView.Adapter<*>? = null
    var cursor: String? = null
    var accountId: Long = 0L
    /**
     * Read by updateTimeline, which throws UninitializedPropertyAccessException if it was never
     * set.
     */
    lateinit var key: TimelineType

    val mutableEntries = MutableStateFlow<Map<String, Relationship>>(emptyMap())

    val entries = mutableEntries.asStateFlow()

    /**
     * UNLIMITED capacity means sends never suspend, and receiveAsFlow hands each event to only one
     * collector.
     */
    val eventChannel = Channel<Any>(Channel.UNLIMITED)
    val events = eventChannel.receiveAsFlow()

    companion object {
        @JvmStatic
        fun requireField(type: ContentKind, value: String?, name: String) {
            if (value != null) {
                return
            }
            Errors.missingField(name, " must not be null for type ", type)
        }

        @JvmStatic
        fun requireId(type: ContentKind, value: String?) {
            requireField(type, value, "id")
        }

        @JvmStatic
        fun toPage(list: List<Account3>): NotificationBatch {
            val entries = ArrayList<WrappedValue>(list.size)
            for (account in list) {
                entries.add(WrappedValue(account))
            }
            return NotificationBatch(null, entries)
        }
    }

    fun launchLoad(id: String, loader: Function1<Any?, Any?>, handler: Function2<Any?, Any?, Any?>) {
        // Launched in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch(block = BookmarkLoadTask(this, loader, handler, id, null))
    }

    suspend fun fetchEntries(ids: List<String>) {
        if (ids.isEmpty()) {
            return
        }
        // Cancellation is passed on, other failures are dropped.
        val result: Result<List<Relationship>> = try {
            // The fetch runs under an AccountIdContext holding the current accountId, and its
            // result is cast to a list of Relationship.
            Result.success(withContext<Any?>(AccountIdContext(accountId), BookmarkFetchTask(2, null, this, ids)) as List<Relationship>)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // On failure the entries stay unchanged.
        result.onSuccess { mergeEntries(it) }
    }

    /** Brings in the relationships with [ids] that entries lacks: the cached ones first, then the server's. */
    suspend fun fetchItems(ids: List<String>?) {
        val list = ids.orEmpty().filter { it !in entries.value }
        loadCachedEntries(ArrayList(list))
        // Filtering again after the cache load keeps cached ids off the network: with a held, b
        // cached and c absent, only c is fetched.
        fetchEntries(list.filter { it !in entries.value })
    }

    suspend fun loadCachedEntries(ids: ArrayList<String>) {
        val found = ArrayList<Relationship>()
        for (id in ids) {
            // Ids with no cache entry, or with a null value, are skipped.
            val cached = cache.findEntity(accountId, id) as TimestampedValue?
            val entity = cached?.value as Relationship?
            if (entity != null) {
                found.add(entity)
            }
        }
        mergeEntries(found)
    }

    suspend fun updateTimeline(id: String) {
        val store = cache.timelineStore
        val account = accountId
        val type = key
        val ids = listOf(id)
        // The single id goes to a TimelineStoreTask that runs inside one database transaction.
        store.database.runInTransaction(TimelineStoreTask(store, account, type, ids, null, 7))
    }

    fun mergeEntries(list: List<Relationship>) {
        if (!list.isEmpty()) {
            // associateBy keeps the last item for a repeated id, and merged items replace existing
            // entries with the same id; update retries if the map changes concurrently.
            mutableEntries.update { current -> current + list.associateBy({ it.id }, { it }) }
        }
    }
}
