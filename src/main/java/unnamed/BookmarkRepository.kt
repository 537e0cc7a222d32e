package unnamed

import kotlin.jvm.functions.Function1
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
    val statusStore: StatusStore,
    val api: Api,
) : ViewModel() {

    var preferences: RecyclerView.Adapter? = null
    var cursor: String? = null
    var accountId: Long = 0L
    lateinit var key: TimelineType

    val mutableEntries = MutableStateFlow<Map<String, AccountModel>>(emptyMap())

    val entries = mutableEntries.asStateFlow()

    /**
     * UNLIMITED means sending never suspends or drops. receiveAsFlow hands each event to only one
     * collector.
     */
    val eventChannel = Channel<Any>(Channel.UNLIMITED)
    val events = eventChannel.receiveAsFlow()

    companion object {
        @JvmStatic
        fun requireField(type: EntryType, value: String?, name: String) {
            if (value != null) {
                return
            }
            // Only reached when value is null.
            Errors.missingField(name, " must not be null for type ", type)
        }

        @JvmStatic
        fun requireId(type: EntryType, value: String?) {
            requireField(type, value, "id")
        }

        @JvmStatic
        fun toPage(list: List<Account3>): TimelinePage {
            val entries = ArrayList<TimelineEntry>(list.size)
            for (account in list) {
                entries.add(TimelineEntry(account))
            }
            return TimelinePage(null, entries)
        }
    }

    fun launchLoad(id: String, loader: Function1<Any?, Any?>, handler: Function2<Any?, Any?, Any?>) {
        viewModelScope.launch(block = BookmarkLoadTask(this, loader, handler, id, null))
    }

    suspend fun fetchEntries(ids: List<String>) {
        // An empty list returns at once, without switching context or touching entries.
        if (ids.isEmpty()) {
            return
        }
        // Cancellation is passed on, other failures are dropped.
        val result: Result<List<AccountEntity>> = try {
            // accountId is read at call time, so the fetch runs for whichever account is current
            // then.
            Result.success(withContext<Any?>(AccountContext(accountId), BookmarkFetchTask(2, null, this, ids)) as List<AccountEntity>)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // On failure, entries stay as they were.
        result.onSuccess { mergeEntries(it) }
    }

    suspend fun loadCachedEntries(ids: ArrayList<String>) {
        val found = ArrayList<AccountEntity>()
        for (id in ids) {
            // Ids with no cached entity are skipped; they are not fetched here.
            val cached = cache.findEntity(accountId, id) as Timestamped?
            val entity = cached?.value as AccountEntity?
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
        // key must have been assigned first, or reading it throws
        // UninitializedPropertyAccessException.
        store.database.runInTransaction(TimelineStoreTask(store, account, type, ids, null, 7))
    }

    fun mergeEntries(list: List<AccountEntity>) {
        // An empty list leaves the current map untouched.
        if (!list.isEmpty()) {
            // update retries on contention, so concurrent merges are not lost. A new entry
            // replaces an existing one with the same key, and the last of duplicate keys in the
            // list wins.
            mutableEntries.update { current -> current + list.associateBy({ it.key() }, { it.model() }) }
        }
    }
}
