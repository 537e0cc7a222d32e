/*
 * Streams a cached fetch result for one account and cache id into a ProducerScope. The first step
 * copies the account, builds a StatusCacheKey and a false refresh flag, and asks the
 * CacheRepository for the stored entry, which may suspend. The second step runs with that entry.
 * It launches a background refresh when the entry is missing or stale, then observes the
 * repository, maps it, combines it with the refresh flag, drops repeats by key and sends each
 * value to the scope. Fields carry the first step's locals across the suspension and are cleared
 * before the final collect.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FetchCacheRefreshCoroutine(
    val acc: Account,
    continuation: Continuation<Unit>?,
    val statusCache: StatusCache,
    val cacheId: String
) : SuspendLambda(2, continuation), Function2<ProducerScope<*>, Continuation<Unit?>, Any?>
{
    var currentAccount: Account? = null
    var cacheKey: StatusCacheKey? = null
    var refresh: MutableStateFlow<Boolean>? = null
    /**
     * Step 0 is initial, 1 means waiting on findCached and 2 means collecting; any other value
     * throws.
     */
    var stage: Byte = 0
    var scope: Any? = null

    override fun invokeSuspend(p0: Any?): Any? {
        val cacheRepository: CacheRepository = statusCache.cache
        // At step 2 nothing is left to do, so the body returns at once; otherwise the producer
        // scope stored by create or by step 0 is read back.
        val deferred = (if (this.stage.toInt() == 2) return Unit else this.scope) as ProducerScope<*>
        val stage = this.stage
        val currentAccount: Account
        val key: StatusCacheKey
        val refresh: MutableStateFlow<Boolean>
        val loaded: Any?
        if (stage.toInt() != 0) {
            if (stage.toInt() != 1) {
                if (stage.toInt() == 2) {
                    return Unit
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            refresh = this.refresh!!
            key = this.cacheKey!!
            currentAccount = this.currentAccount!!
            // On resume, p0 is the entry findCached produced, and the other locals are restored
            // from the fields saved at step 0.
            loaded = p0
        } else {
            currentAccount = Account.copyOf(acc)
            key = StatusCacheKey(currentAccount.id, currentAccount.domain, currentAccount.username, cacheId)
            refresh = MutableStateFlow(false)
            val accountId = currentAccount.id
            this.scope = deferred
            this.currentAccount = currentAccount
            this.cacheKey = key
            this.refresh = refresh
            this.stage = 1
            loaded = cacheRepository.findCached(accountId, cacheId, this)
            if (loaded === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val fetched = loaded as FetchResult?

        // Refresh in the background when nothing is cached or the cached copy is ten minutes old
        if (fetched == null || (statusCache.clock.now() as Number).toLong() - fetched.fetchedAt >= 600000L) {
            // For example, with fetchedAt 1,000,000 and now 1,600,000 the difference is exactly
            // 600000 ms, so a refresh is launched; at now 1,599,999 it is not.
            deferred.launch(
                block = StatusFilterLambda(
                    statusCache, key, currentAccount, this.cacheId, refresh, fetched,
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
        }

        val flag = BooleanWrapper()
        // Records whether a cached entry existed at the start, for CombineLambda to use when
        // merging with the refresh flag.
        flag.value = fetched != null
        val accountId = currentAccount.id
        val cached = FlowMapping.map(
            cacheRepository.observe(
                CacheRepository.TABLES,
                CacheQueryLambda(cacheRepository, accountId, cacheId, null, 2)
            ),
            CachedMapLambda(null, statusCache, currentAccount, 2)
        )
        val combined = CombinedFlow(cached, refresh, CombineLambda(flag, null))
        val distinct = FlowFiltering.distinctBy(WrappedFlow(combined, 1), KeySelector(21))
        val collector = SendCollector(deferred, 2)
        // Locals are cleared before the last suspension so the coroutine holds no references while
        // collecting; stage 2 makes any later resume return Unit.
        this.scope = null
        this.currentAccount = null
        this.cacheKey = null
        this.refresh = null
        this.stage = 2
        if (distinct.collectTo(collector, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }

    override fun create(p0: Any?, p1: Continuation<*>): Continuation<Unit> {
        val coroutine = FetchCacheRefreshCoroutine(
            acc,
            p1 as Continuation<Unit>,
            statusCache,
            cacheId
        )
        // The producer scope passed to invoke is kept so invokeSuspend can read it back as the
        // target of launch and send.
        coroutine.scope = p0
        return coroutine
    }

    override operator fun invoke(p1: ProducerScope<*>, p2: Continuation<Unit?>): Any? =
        (create(p1, p2) as FetchCacheRefreshCoroutine).invokeSuspend(Unit)
}
