package unnamed

import android.view.View
import androidx.room.util.performSuspending
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import retrofit2.HttpException

/*
 * What the list members screen (AccountsInListFragment, RelationshipViewModel2) names that no file
 * held: the members window over the cached list-members page, the page's refresh from the server,
 * and the list changes and the account search the screen starts.
 */

/** A member row of the members window (FilterState.items): the stored [account] at [position] of the page. */
class AccountRowItem(position: Long, @JvmField val account: Account3) : ByteSourceReader(position)

/** A flow that emits [value] once ([flags] as the callers write them). */
class ConstantFlow(private val value: Any?, @Suppress("unused") private val flags: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = collector.emit(value)
}

/**
 * Kind 0: the paging controller's loader for the members screen: each window (a ListWindow) as the
 * owner's cached members of [type], read again whenever the page or a stored account changes.
 */
class AccountQuery(private val owner: RelationshipViewModel2, private val type: TimelineType, private val kind: Int) : fz2 {
    override fun a(p1: Any?): Any? {
        val window = p1 as ListWindow
        val cache = owner.dispatcher.timelineDao
        return owner.dispatcher.database.invalidationTracker.createFlow(*StoredTimelineCache.listAndAccountTableNames)
            .map { cache.readAccountWindow(owner.account.id, type, window.limit) }
    }
}

/** The owner's stored accounts of [ids], by id (those not stored are left out). */
suspend fun CacheRepository.accountsById(owner: Long, ids: List<String>): Map<String, Account3> =
    performSuspending(database, true, false) { connection ->
        ids.mapNotNull { id ->
            connection.prepare("SELECT json FROM StoredAccount WHERE owner = ? AND id = ?").use {
                it.bindLong(1, owner)
                it.bindText(2, id)
                if (it.step()) id to store.gson.fromJson(it.getText(0), Account3::class.java) else null
            }
        }.toMap()
    }

/** The first [limit] members of the owner's cached page of [type], with the page's state; hasMore when stored rows follow. */
suspend fun StoredTimelineCache.readAccountWindow(owner: Long, type: TimelineType, limit: Int): FilterState {
    val rows = database.accountDao.getItems(owner, type.route)
    val window = rows.take(limit)
    val accounts = database.accountsById(owner, window.mapNotNull { it.itemId })
    val items = window.mapNotNullTo(ArrayList<ByteSourceReader>()) { row ->
        row.itemId?.let { id -> accounts[id]?.let { AccountRowItem(row.position, it) } }
    }
    return FilterState(items, getPageInfo(owner, type), rows.size > limit, false)
}

/** Runs a read again whenever [table] changes (the first time at once). */
class TableFlowRunner(private val cache: CacheRepository) {
    fun run(table: String, fetchAction: suspend () -> Any?): Flow<Any?> =
        cache.database.invalidationTracker.createFlow(table).map { fetchAction() }
}

val StoredTimelineCache.storeRunner: TableFlowRunner get() = TableFlowRunner(database)

/** The table of the cached pages' rows. */
val StoredTimelineCache.Companion.TABLE: String get() = "StoredListItem"

/** Those of [ids] that the owner's cached page of [type] holds. */
suspend fun StoredTimelineCache.fetch(ids: List<String>, owner: Long, type: TimelineType): Set<String> {
    val stored = database.accountDao.getItems(owner, type.route).mapNotNullTo(HashSet()) { it.itemId }
    return ids.filterTo(HashSet()) { it in stored }
}

/**
 * Fetches the first page of [source] and makes it the owner's cached page of [type]: its accounts
 * stored, its rows in place of the page's rows. A failure is given back, the cache left as it was.
 */
suspend fun StoredTimelineCache.fetchLatestPage(owner: Long, type: TimelineType, source: UploadOptions): Result<Unit> = try {
    val batch = source.fetchPage(null)
    val now = database.clock.now()
    database.writeSink(database.store, owner, now, StoredTimelineCache.toBatch(batch) ?: AdminActionSink())
    val page = batch.items.mapNotNull { (it as? AccountItem)?.account }.mapIndexed { position, account ->
        StoredListItem(owner, type.route, position.toLong(), type.category.label, account.id, null, now)
    }
    storeListItems(owner, type, database.accountDao.getItems(owner, type.route), MergedList(page, true))
    Result.success(Unit)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(e)
}

/** A load's outcome checked: a failed one throws its failure. */
object LoadChecks {
    @JvmStatic
    fun verify(result: Result<*>) {
        result.getOrThrow()
    }
}

/** The members page of the list of [state] (kind 3): all the list's accounts, as the server gives them. */
class ListMembersPageSource(private val viewModel: RelationshipViewModel2, private val state: ListQueryState, private val kind: Byte) : UploadOptions {
    override val emptyValue: Any? = null

    override suspend fun fetchPage(cursor: String?): NotificationBatch {
        val response = viewModel.repository.listAccounts(state.listId)
        if (!response.isSuccessful) throw HttpException(response)
        return NotificationBatch(null, response.body().orEmpty().map { AccountItem(it) })
    }
}

/**
 * Kind 6: searches the accounts the user follows (those a list can take) for [query]; the results
 * become the view model's search state. A failed search is logged and leaves the results as they were.
 */
class ListMemberSearchTask(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val viewModel: RelationshipViewModel2,
    private val query: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.repository.searchAccountsPage(query, null, null, 10, null, true, false)
            if (!response.isSuccessful) throw HttpException(response)
            viewModel.searchState.value = AccountBundle(response.body().orEmpty())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logging.log(e)
        }
    }
}

/** Adds [account] to the list [listId] on the server (AttachmentUploader's first step, in the account's context). */
class SaveTask(
    private val viewModel: RelationshipViewModel2,
    private val listId: String,
    private val account: Account3,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val response = viewModel.repository.addAccountsToList(listId, listOf(account.id))
        if (!response.isSuccessful) throw HttpException(response)
        return Unit
    }
}

/**
 * Takes the account [accountId] out of the list [listId]: on the server, then in the screen's pending
 * changes and the cached members (AttachmentUploader's adding, the other way). A failure is logged
 * and dropped, as the adding's is.
 */
class ListMemberRemoveTask(
    private val viewModel: RelationshipViewModel2,
    private val accountId: String,
    private val listId: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.repository.removeAccountsFromList(listId, listOf(accountId))
            if (!response.isSuccessful) throw HttpException(response)
            viewModel.putRelationship(accountId, null)
            viewModel.resources.removeFromList(viewModel.account.id, listId, accountId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logging.log(e)
        }
    }
}

/**
 * Kind 1: shows the members screen's state while the fragment's view lives: the members (with the
 * pending changes), the search results in place of the members while a search is shown, and the
 * banner of a failed refresh. Once a window's rows are in, it becomes the one the scroll handler
 * pages from (DeferredAction5 kind 1's part).
 */
class ViewScopeTask(
    private val fragment: AccountsInListFragment,
    private val client: Ref.ObjectRef<Any?>,
    private val view: View,
    private val handler: ListItemHandler,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getViewModel().uiState.collect { value ->
            val state = value as FilterResultHolder
            val binding = fragment.getBinding()
            val members = state.members
            fragment.headerAdapter.submitListWithCallback((members.data as List<*>?).orEmpty()) {
                client.element = state.window
            }
            val results = state.searchResults
            fragment.accountsAdapter.submitList(results.orEmpty())
            binding.searchResultsRecycler.visibility = if (results != null) View.VISIBLE else View.GONE
            binding.accountsRecycler.visibility = if (results == null) View.VISIBLE else View.GONE
            val error = members.error
            binding.messageView.bind(
                if (error != null) BannerState(fragment.getViewModel().account.domain, error.reason, null, StoredContentType.LISTS) else null
            )
        }
    }
}
