package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * PollSuspendLambda's owner: an account's stored pages ([database]) and the [fetch] that gives a
 * new list for them. Each run draws an id, fetches the list in the account's context (TaskBlock kind
 * 8) and saves it as the page under that id, filed under [sharedHolder].
 */
class ViewScopedSuspendLambda(
    @JvmField val database: PageListStore,
    @JvmField val accountId: Long,
    @JvmField val fetch: suspend () -> List<*>,
) {
    companion object {
        /** The holder the fetched pages are filed under. */
        @JvmField
        val sharedHolder: Any = "shared"
    }
}

/** kotlin's Function1, as the hand-written lambdas implement it. */
typealias UnaryOperation = (Any?) -> Any?

/** The block PollSuspendLambda runs in the account's context: kind 8 fetches [host]'s list. */
class TaskBlock(
    val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val host: ViewScopedSuspendLambda,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = host.fetch()
}

/** The stored pages' id sequence and table. */
class PageListStore {
    @JvmField val ids = IdSequence()
    @JvmField val pages = PageTable()
}

class IdSequence {
    private val last = AtomicLong()

    fun nextId(): Long = last.incrementAndGet()
}

/** Pages by account, holder and id. */
class PageTable {
    private val rows = HashMap<kotlin.Triple<Long, Any, Long>, Pair<List<*>, Any?>>()

    /** Stores [list] as page [id] of [accountId] under [holder]; done at once, so it never suspends. */
    @Synchronized
    fun save(accountId: Long, holder: Any, list: List<*>, id: Long, extra: Any?, continuation: Continuation<*>): Any? {
        rows[kotlin.Triple(accountId, holder, id)] = list to extra
        return Unit
    }
}
