package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * Where loadEntry resolves an entry: the request, shared by all callers of one [RequestKey]
 * ([requests]), gives the entry's id, which [store] then holds for the account.
 */
interface EntryRepository {
    val requests: RequestCoordinator

    val store: EntryLookup

    /** The id of the entry [first] and [second] name for [account] ([existing] where one is stored already). */
    suspend fun resolve(account: Account, existing: StoredEntry?, first: String, second: String): String?
}

/** The entries stored for an account. */
interface EntryLookup {
    fun findEntry(accountId: Long, id: String): StoredEntry?
}

/** An entry stored for the account [accountId]. */
data class StoredEntry(val accountId: Long, val id: String)

/** loadEntry's request (kind 0): the entry's id through [EntryRepository.resolve]. */
class EntryRequest(
    private val repository: EntryRepository,
    private val account: Account,
    private val existing: StoredEntry?,
    private val first: String,
    private val second: String,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> String? {
    override suspend fun invoke(): String? = when (kind) {
        0 -> repository.resolve(account, existing, first, second)
        else -> throw IllegalArgumentException("EntryRequest kind $kind")
    }
}

/**
 * Runs [block] once for [key]: a caller that comes while it runs waits for the same result. The
 * request stays in [RequestCoordinator.pending] until it ends, and leaves it only while it still
 * maps to that request. A failure is the result's, cancellation is thrown.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> RequestCoordinator.run(key: RequestKey, block: suspend () -> T): Result<T> {
    val request = CompletableDeferred<T>()
    val running = synchronized(this) {
        (pending[key] as CompletableDeferred<T>?) ?: request.also { pending[key] = it }
    }
    if (running === request) {
        try {
            request.complete(block())
        } catch (e: Throwable) {
            request.completeExceptionally(e)
        } finally {
            synchronized(this) {
                if (pending[key] === request) pending.remove(key)
            }
        }
    }
    return try {
        Result.success(running.await())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
