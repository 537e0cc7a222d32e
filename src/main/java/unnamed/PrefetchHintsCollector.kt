/*
 * Turns a page index into a flow for a downstream collector, deciding under the source's lock. g
 * makes a fresh instance that holds the collector and the index, then runs it. The state byte
 * steps from 0 (ask for the lock) to 1 (resumed once the lock is held) to 2 (after the flow is
 * handed on). While the lock is held, the load states for loadType are checked and may be updated.
 * After the lock is released, the prepend or append hint flow is wrapped in a DataLoader with the
 * page index, unless an empty SuspendBlockWrapper was already chosen. The result goes to
 * LazyHelper.l together with the downstream collector.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import androidx.paging.LoadState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

class PrefetchHintsCollector(
    continuation: uh1?,
    val source: LoadType2,
    val loadType: LoadType
) : BaseSuspendLambda(3, continuation), TriFunction {
    /**
     * 0 before the lock is asked for, 1 while waiting for it, 2 after the flow is handed on; any
     * other value ends in the log branch.
     */
    var state: Byte = 0
    var collector: EmitCollector? = null
    /**
     * Holds the page index until state 0 replaces it with the source's factory. The collector,
     * factory and mutex are kept in fields so they survive the suspension at the lock.
     */
    var value: Any? = null
    var mutex: Mutex? = null
    var pageIndex: Int = 0

    override fun g(collector: Any?, value: Any?, continuation: Any?): Any? {
        val flowCollector = collector as EmitCollector?
        val index: Any? = value
        val completion = continuation as uh1?
        val next = PrefetchHintsCollector(completion, source, loadType)
        next.collector = flowCollector
        next.value = index
        return next.invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val result: Any? = value
        val loadType = loadType
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val pageIdx: Int
        val tMutex: Mutex?
        val factory: ChannelFactory2
        val downstream: EmitCollector?
        when (state.toInt()) {
            0 -> {
                CoroutineFunctions.x(result)
                downstream = collector
                // The page index may arrive as any Number and is truncated to Int.
                pageIdx = (this.value as Number).toInt()
                factory = source.state
                val mutex = factory.lock
                this.collector = downstream
                this.value = factory
                this.mutex = mutex
                this.pageIndex = pageIdx
                // Set before lock is called, so a resume after a suspended lock continues in
                // branch 1 from the saved fields.
                state = 1
                if (suspend { mutex.lock(null) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) == coroutineSuspended) return coroutineSuspended
                tMutex = mutex
            }
            1 -> {
                pageIdx = pageIndex
                tMutex = mutex
                factory = this.value as ChannelFactory2
                downstream = collector
                CoroutineFunctions.x(result)
            }
            2 -> {
                CoroutineFunctions.x(result)
                return Unit
            }
            else -> {
                Logger2.log("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The lock only guards the load state check; the hint flow is built after releasing it
        var br: CollectableFlow? = null
        // The finally block releases the lock even if reading or updating the load states throws.
        try {
            val holder = factory.holder
            val loadStates = holder.loadStates
            // If E gives pz3.b for loadType, an empty SuspendBlockWrapper is chosen and no hint
            // flow is built. An Error state is left alone, and any other state leads to
            // Z(loadType, pz3.c).
            if (loadStates.E(loadType) == pz3.b) {
                br = SuspendBlockWrapper(arrayOfNulls<DeferredAction3>(0), 2)
            } else {
                if (loadStates.E(loadType) is LoadState.Error) {
                } else {
                    loadStates.Z(loadType, pz3.c)
                }
            }
        } finally {
            tMutex!!.unlock(null)
        }
        if (br == null) {
            val hints = source.hintsState.value as HintChannels
            val ordinal = loadType.ordinal
            // Ordinal 1 takes the prepend channel and 2 the append channel; any other load type is
            // logged and gives a null hint.
            val hint = if (ordinal != 1) {
                if (ordinal == 2) {
                    (hints.append as HintChannel).flow
                } else {
                    Logger2.error("invalid load type for hints")
                    null
                }
            } else {
                (hints.prepend as HintChannel).flow
            }
            // The second argument is 0 for page index 0 and 1 for any other, so index 3 gives 1.
            val flow = ViewHolderHelper.hintFlow(hint, if (pageIdx == 0) 0 else 1)
            val value1 = pageIdx
            br = DataLoader(flow, value1)
        }
        // Cleared before the final call, so this instance no longer holds the collector, the
        // factory or the mutex.
        this.collector = null
        this.value = null
        this.mutex = null
        state = 2
        // If LazyHelper.l suspends, the resume enters state 2 and returns Unit.
        if (LazyHelper.l(downstream, br, this) == coroutineSuspended) {
            return coroutineSuspended
        }
        return Unit
    }
}
