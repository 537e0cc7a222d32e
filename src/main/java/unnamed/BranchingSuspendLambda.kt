/*
 * Runs one of ten private suspend tasks when invoked, chosen by the arity byte, with each task
 * reading impl, number and payload cast to the types its branch expects. The secondary
 * constructors fix arity for branches 8, 1, 7 and 6. The two generic constructors take the kind
 * byte explicitly, with their arguments in different orders. If a kind does not match the stored
 * field types, invoke fails with a ClassCastException. Only branch 7 reads the invoke argument,
 * and every branch that catches exceptions rethrows CancellationException so that coroutine
 * cancellation still propagates.
 */
package unnamed

import kotlin.jvm.internal.Ref
import androidx.room.util.performBlocking

import com.fenbevex.tusky.components.admin.notifications.AdminSignUpActionReceiver
import com.fenbevex.tusky.entity.Status
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/** Suspend body that runs one of several tasks, selected by [arity]. */
class BranchingSuspendLambda private constructor(
    @JvmField val arity: Byte,
    @JvmField val impl: Any?,
    @JvmField val number: Long,
    @JvmField val payload: Any?,
) : suspend (Any?) -> Any? {

    constructor(number: Long, accountList: AccountListType, query: String) : this(8, accountList, number, query)

    /**
     * The loader goes into payload and impl stays null, which is why branch 1 casts payload.
     */
    constructor(loader: AccountStateLoader, number: Long) : this(1, null, number, loader)

    /**
     * number is fixed at 0 because branch 7 takes its id from the invoke argument instead.
     */
    constructor(lookup: suspend (Long) -> Any?, client: Ref.ObjectRef<Any?>) : this(7, lookup, 0L, client)

    constructor(impl: Any?, number: Long, payload: Any?, kind: Byte) : this(kind, impl, number, payload)

    constructor(impl: Any?, payload: Any?, number: Long, kind: Byte) : this(kind, impl, number, payload)

    constructor(domain: String, repository: CacheRepository, number: Long) : this(6, repository, number, domain)

    /**
     * Any arity outside 0 to 8 falls through to refreshCacheRange.
     */
    override suspend fun invoke(arg: Any?): Any? = when (arity.toInt()) {
        0 -> callSignUp(impl as AdminSignUpActionReceiver, number, payload as String)
        1 -> loadAccountForStatus(payload as AccountStateLoader, number)
        2 -> loadPagedStatuses(impl as PageRepository, number, payload as String)
        3 -> runDatabaseRetention(impl)
        4 -> loadAccountMapForList(impl as CacheRepository, number, payload as Collection<*>)
        5 -> loadStatusMapForList(impl as CacheRepository, number, payload as ArrayList<*>)
        6 -> resolveHashtagDomain(impl as CacheRepository, number, payload as String)
        // A null or non-Number argument fails this cast.
        7 -> loadStatusById(impl as suspend (Long) -> Any?, payload as Ref.ObjectRef<Any?>, (arg as Number).toLong())
        8 -> refreshReactions(impl as AccountListType, payload as String, number)
        else -> refreshCacheRange(impl as CacheRefreshManager, payload, number)
    }

    private suspend fun loadPagedStatuses(r: PageRepository, intent: Long, user: String): Any? {
        val des = performBlocking(r.dao.database, true, false, PageQuery(intent, user, 3)) as List<PageRow>
        // The list is presized to twice the row count, allowing for an entry plus a marker per
        // row.
        val statuses = ArrayList<PageItem>(des.size * 2)
        for (status in des) {
            val ancestor = r.toEntry(status)
            // A row that cannot be converted still leaves a marker for its group, so the gap stays
            // visible.
            if (ancestor == null) {
                PageRepository.appendMarker(status.groupKey, statuses)
                continue
            }
            statuses.add(EntryItem(ancestor))
            if (status.endsGroup) PageRepository.appendMarker(status.groupKey, statuses)
        }
        // trailing markers are dropped
        while (true) {
            // The loop stops when this value is null or not a MarkerItem; otherwise it drops the
            // final element and checks again.
            val last = CollectionFunctions.j0(statuses) as PageItem?
            if (last == null || last !is MarkerItem) break
            statuses.removeAt(statuses.size - 1)
        }
        // Yields the largest sortKey, or null when there are no rows or that maximum is not
        // positive; keys 5 and 9 give 9, and all zeros give null.
        val maxId = des.maxOfOrNull { it.sortKey }?.takeIf { it > 0 }
        return PageResult(statuses, maxId)
    }

    private suspend fun callSignUp(
        r: AdminSignUpActionReceiver,
        id: Long,
        token: String,
    ): Any? = r.handleSignUpAction(id, token)

    private suspend fun loadAccountForStatus(receiver: AccountStateLoader, id: Long): Any? {
        // A missing cached account short-circuits to AccountMissing before any fetch happens.
        val raw = receiver.lookup.find(id) as CachedAccount? ?: return AccountMissing
        val remote = receiver.fetcher.fetch(raw) as FetchResult
        // The resolver runs only when the fetch has a value, and it uses the cached result for
        // raw.id rather than remote; a null at either step returns RelationshipMissing.
        val relationship = remote.valueOrNull()?.let {
            receiver.resolver.resolve(raw, receiver.resolver.cache.get(raw.id) as FetchResult)
        } ?: return RelationshipMissing
        return AccountState(raw, remote, relationship, receiver.extras.describe(raw))
    }

    private suspend fun runDatabaseRetention(r: Any?): Any? {
        try {
            (r as RetentionTask).run()
        } catch (e: CancellationException) {
            // Cancellation is rethrown, while all other failures leave the task returning Unit.
            throw e
        } catch (e: Exception) {
            // failures are ignored
        }
        return Unit
    }

    private suspend fun loadAccountMapForList(
        r: CacheRepository,
        id: Long,
        collection: Collection<*>,
    ): Any? {
        val input = r.store.loadAccounts(id, collection) as Map<*, CachedValue>
        // A LinkedHashMap keeps the input's key order, and each CachedValue is unwrapped to its
        // value.
        val out = LinkedHashMap<Any?, AccountSummary>(MapsHelper.G(input.size))
        for ((k, v) in input) {
            out[k] = v.value as AccountSummary
        }
        return out
    }

    private suspend fun loadStatusMapForList(
        r: CacheRepository,
        id: Long,
        collection: ArrayList<*>,
    ): Any? {
        val input = r.store.loadStatuses(id, collection) as Map<*, CachedValue>
        val out = LinkedHashMap<Any?, Status>(MapsHelper.G(input.size))
        for ((k, v) in input) {
            out[k] = v.value as Status
        }
        return out
    }

    private suspend fun refreshReactions(r: AccountListType, date: String, timeout: Long): Any? {
        // The state is read once and receives exactly one of the two outcomes below.
        val timeline = r.state
        val result = try {
            val range = io6(timeout)
            val u = FetchItemsTask(15, null, r, date)
            Result.success(ug5.Q(range, u) as List<CountedEntry>)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        if (result.isSuccess) {
            // Only entries with a positive usageCount are kept, so counts 0 and 3 keep just the
            // second entry.
            val notes = result.getOrThrow().filter { it.usageCount() > 0 }
            timeline.o(null, ItemsLoaded(notes))
        }
        if (result.exceptionOrNull() != null) {
            timeline.o(null, LoadFailed)
        }
        return Unit
    }

    private suspend fun resolveHashtagDomain(
        r: CacheRepository,
        id: Long,
        domain: String,
    ): Any? {
        // Lowercasing with Locale.ROOT keeps the result independent of the device locale.
        r.execute(DomainTask(r, id, os7.l0(domain.lowercase(Locale.ROOT), "www."), null, 0))
        return Unit
    }

    private suspend fun refreshCacheRange(
        r: CacheRefreshManager,
        store: Any?,
        clock: Long,
    ): Any? {
        val busy = r.running
        try {
            val preferences = (store as PreferenceStore).preferences
            // The option falls back to 14 days, which TimeUnit turns into 1,209,600,000 ms.
            val days = PreferenceReader.getInt(preferences, "timelineCacheDays", PreferenceReader.options, 14)
            val maxAge = TimeUnit.DAYS.toMillis(days.toLong())
            r.prune(maxAge, clock)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // failures are ignored
        } finally {
            // The running flag is cleared whether pruning succeeds, fails or is cancelled.
            busy.set(false)
        }
        return Unit
    }

    private suspend fun loadStatusById(lookup: suspend (Long) -> Any?, ii: Ref.ObjectRef<Any?>, id: Long): Any? {
        // A null lookup returns null and leaves the reference's element unchanged.
        val raw = lookup(id) as Status? ?: return null
        // The status is stored for the caller before its details are returned.
        ii.element = raw
        return raw.details()
    }
}
