package unnamed

import android.util.Log
import androidx.room.util.performSuspending
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import com.fenbevex.tusky.TabPreferenceActivity
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.launch

// What AccountFetchCoroutine's variants run: the cache jobs it starts in one transaction, the
// logout cleanup, an account's lists written and observed, and a sync runner's block.

/** Runs [block] in one transaction of the cache's database, with [continuation] as its caller. */
fun CacheRepository.execute(block: suspend () -> Any?, continuation: Continuation<Any?>): Any? =
    (suspend { withTransaction { block() } }).startCoroutineUninterceptedOrReturn(continuation)

/**
 * What a logged-out account leaves behind ([start] runs AccountFetchCoroutine's variant 3 on it):
 * its cached rows, drafts, chats, queued actions and outbox rows, then whatever belongs to accounts no longer stored.
 */
class CleanupTasks(
    @JvmField val cache: CacheRepository,
    @JvmField val outbox: OutboxDao,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Starts the cleanup of the account [accountId]; the failed steps are logged. */
    fun start(accountId: Long) {
        scope.launch {
            val errors = runCleanup(this@CleanupTasks, accountId)
            for (error in errors) Log.w("CleanupTasks", "a cleanup step of account $accountId failed", error as Throwable)
        }
    }

    /** The owners with cached rows or queued actions whose account is gone. */
    suspend fun goneOwners(): List<Long> =
        (cache.accountDao.ids() + cache.pendingActionDao.ids()).distinct().filterNot { cache.accountProvider(it) }
}

/** AccountFetchCoroutine's variant 3 for [accountId]: the exceptions its steps threw. */
suspend fun runCleanup(tasks: CleanupTasks, accountId: Long): List<*> {
    val job = AccountFetchCoroutine(tasks, accountId, null)
    return suspendCoroutineUninterceptedOrReturn<Any?> { c -> job.n(null, c) } as List<*>
}

/** A cleanup step as the state machine calls it: a(continuation) runs [run]. */
abstract class CleanupBlock : fz2 {
    abstract suspend fun run(): Any?

    @Suppress("UNCHECKED_CAST")
    override fun a(p1: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(p1 as Continuation<Any?>)
}

/** The account's own rows: kind 0 its cached rows, drafts and chats, kind 1 its outbox rows. */
class AccountCleanupStep(
    private val tasks: CleanupTasks?,
    private val accountId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : CleanupBlock() {
    override suspend fun run(): Any? {
        val tasks = tasks!!
        if (kind == 0) {
            tasks.cache.removeAccount(accountId)
            FollowDeleteQuery(0, accountId, tasks.cache.database.accountDao()).invoke(null)
            performSuspending(tasks.cache.database, false, true, DatabaseTask(accountId, 5))
        } else {
            for (entity in tasks.outbox.forAccount(accountId)) tasks.outbox.deleteBlocking(entity.id)
        }
        return Unit
    }
}

/** The account's queued work: kind 0 its pending actions, kind 1 the lists snapshot observers are told of. */
class AccountPurgeStep(
    private val tasks: CleanupTasks?,
    private val accountId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : CleanupBlock() {
    override suspend fun run(): Any? {
        val tasks = tasks!!
        if (kind == 0) {
            tasks.cache.pendingActionDao.deleteStale(accountId)
        } else {
            tasks.cache.notificationSync.notifyChanged()
        }
        return Unit
    }
}

/**
 * The cleanup across accounts: kind 0 the cached rows and kind 1 the queued actions of owners no
 * longer stored, kind 2 the tombstones up to now, kind 3 tells the observers of the cache.
 */
class CleanupStep(
    private val tasks: CleanupTasks?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : CleanupBlock() {
    override suspend fun run(): Any? {
        val tasks = tasks!!
        when (kind) {
            0 -> for (owner in tasks.goneOwners()) tasks.cache.removeAccount(owner)
            1 -> for (owner in tasks.goneOwners()) tasks.cache.pendingActionDao.deleteStale(owner)
            2 -> tasks.cache.statusDao.deleteOrphansOlderThan(tasks.cache.clock.now())
            else -> tasks.cache.notificationSync.notifyChanged()
        }
        return Unit
    }
}

/** What a status's cached copy becomes (RepositoryUpdateCoroutine). */
fun interface UpdatePayload {
    fun apply(status: Status): Status
}

/** AccountFetchCoroutine's variant 2: the cached status [statusId] of the account changed by [payload]. */
class RepositoryUpdateCoroutine(
    private val repository: CacheRepository,
    private val accountId: Long,
    private val statusId: String?,
    private val payload: UpdatePayload?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val id = statusId ?: return Unit
        val update = payload ?: return Unit
        repository.updateStatusCache(accountId, id, repository.clock.now()) { update.apply(it) }
        return Unit
    }
}

/** An account's lists as stored and observed (ListMembershipManager's lists snapshot). */
class AccountStore(@JvmField val database: Database) {
    class Database(@JvmField val connection: ListMembershipManager)
}

/** The cache the list manager writes to. */
val ListMembershipManager.context: CacheRepository get() = session

/** The list manager's snapshots (TabPreferenceViewModel.store.lists). */
val ListMembershipManager.lists: SyncNotifier get() = session.notificationSync

/** AccountFetchCoroutine's variant 4: [lists] stored as the account [owner]'s lists snapshot. */
class ConnectionSyncCoroutine(
    private val lists: List<*>?,
    private val connection: ListMembershipManager,
    @Suppress("UNUSED_PARAMETER") accountId: Long,
    private val owner: Long,
    @Suppress("UNUSED_PARAMETER") members: Set<*>,
    @Suppress("UNUSED_PARAMETER") holding: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val value = lists ?: emptyList<Any?>()
        connection.session.notificationSync.updateSnapshot(owner, ListMembershipManager.LISTS_KEY, value, connection.session.clock.now(), null)
        return Unit
    }
}

/** Runs sync blocks against [repository], each in one transaction (AccountFetchCoroutine's variant 5). */
class SyncRunner(@JvmField val repository: CacheRepository)

/** What a sync block is run for: the kind of data it brings in. */
class SyncRequest(@JvmField val kind: String)

/** AccountFetchCoroutine's variant 5 body: the request's block, its result handed back. */
class RunnerSyncCoroutine(
    private val runner: SyncRunner,
    private val accountId: Long,
    private val request: SyncRequest?,
    private val block: fz2?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        val block = block
        val result = if (block == null) null else suspendCoroutineUninterceptedOrReturn<Any?> { block.a(it) }
        if (request != null) runner.repository.notificationSync.notifyChanged()
        return result
    }
}

/** Told the lists of the account each time they change. */
fun interface TabListener {
    fun onLists(lists: List<*>)
}

/** The collector handing each snapshot of lists to [listener]. */
fun ValueCollector(listener: TabListener?, @Suppress("UNUSED_PARAMETER") kind: Int): ValueCollector =
    object : EmitCollector {
        override suspend fun i(value: Any?): Any? {
            listener?.onLists((value as? List<*>) ?: emptyList<Any?>())
            return Unit
        }
    }

/** The owner's snapshot under [key] as it changes, as the flow the state machines collect. */
fun SyncNotifier.observe(owner: Long, key: StoredSnapshotKey): CollectableFlow {
    val flow: Flow<Any?> = observeSnapshot(owner, key)
    return object : CollectableFlow {
        override suspend fun b(collector: EmitCollector?): Any? {
            flow.collect(collector!!)
            return Unit
        }
    }
}

/** A flow's collect into [collector], called with a state machine as its continuation. */
fun CollectableFlow.b(collector: EmitCollector, completion: Continuation<Any?>): Any? =
    (suspend { b(collector) }).startCoroutineUninterceptedOrReturn(completion)

/** The tab page's lists: the list manager it loads and observes them through. */
class TabPreferenceViewModel(@JvmField val store: ListMembershipManager) : androidx.lifecycle.ViewModel() {
    companion object {
        @JvmField
        val LISTS_KEY: StoredSnapshotKey = ListMembershipManager.LISTS_KEY
    }
}

/** The tab page's load of the account's lists from the server (kind 2), stored as its snapshot. */
class TabPreferenceCoroutine(
    private val activity: TabPreferenceActivity,
    private val accountId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function2<Any?, Any?, Any?> {
    /** Started by launch with the scope and the coroutine's continuation. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { load() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    private suspend fun load() {
        try {
            (activity.viewModel.value as TabPreferenceViewModel).store.fetchLists(accountId)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("TabPreferenceActivity", "loading the lists of account $accountId failed", e)
        }
    }
}
