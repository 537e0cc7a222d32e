/*
 * A suspend function object whose behaviour is fixed at construction by a byte index. It uses two
 * constructor values: arg1, which is often a flow, task or source object, and extra, which is a
 * collector target, repository or callback. Some branches also use the invocation argument. Each
 * call runs exactly one branch. Depending on the branch, it collects a flow into a tagged
 * DispatchingCollector, awaits a load, runs a fetch with backoff, keeps a timeline attached until
 * cancelled, or forwards to a sync, refresh or task runner.
 */
package unnamed

import androidx.room.TransactionElement
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

class SuspendStateMachine(
    private val stateIndex: Byte,
    private var arg1: Any?,
    private val extra: Any?
) : suspend (Any?) -> Any? {

    // Used by the variants that receive their first value as the invocation argument.
    constructor(stateIndex: Byte, extra: Any?) : this(stateIndex, null, extra)

    /**
     * param is read only by branches 1, 2, 10, 11, 13, 14 and 15. The other branches take their
     * inputs from arg1 and extra.
     */
    override suspend fun invoke(param: Any?): Any? = invokeSuspend(param)

    suspend fun invokeSuspend(param: Any?): Any? {
        // Indices 0 to 16 have their own branches. Any other value runs arg1 as a TaskRunner with
        // extra as its TaskSpec.
        return when (stateIndex) {
            // The flow branches all use a DispatchingCollector over extra, with tags 0, 1, 2, 5
            // and 6 telling their collectors apart.
            0.toByte() -> {
                (arg1 as Flow<Any?>).collect(DispatchingCollector(extra, 0))
                Unit
            }

            1.toByte() -> {
                // This branch returns the awaited load result, not Unit.
                val account = param as Account
                (extra as CacheRepository).loadAsync(account).await()
            }

            2.toByte() -> {
                val wrapper = param as DeferredWrapper
                (extra as CacheBase).register(wrapper)
                Unit
            }

            3.toByte() -> {
                // The cast only checks arg1's type. Values come from the shared
                // EventBusImpl.events, and collect's result is returned.
                arg1 as EventBusImpl
                EventBusImpl.events.collect(DispatchingCollector(extra, 1))
            }

            4.toByte() -> {
                (arg1 as Flow<Any?>).collect(DispatchingCollector(extra, 2))
                Unit
            }

            5.toByte() -> {
                val task = arg1 as FetchTask
                // CancellationException is caught and rethrown first, so a cancelled fetch never
                // sets a backoff time.
                try {
                    task.fetch()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Back off for a minute unless the error code is exempt.
                    if (e !is CodedException || !FetchScheduler.ignoredErrorCodes.contains(e.code)) {
                        // For example, if clock() returns 1000, nextAttemptAt becomes 61000.
                        // Exempt coded errors leave nextAttemptAt unchanged but are still
                        // rethrown.
                        task.nextAttemptAt = (extra as FetchScheduler).clock() + 60000L
                    }
                    throw e
                } finally {
                    // done completes after success, failure or cancellation, so anything waiting
                    // on it is always released.
                    task.done.complete(Unit)
                }
            }

            6.toByte() -> {
                val state = (arg1 as StateOwner).state
                DerivedFlow(state, 1).collect(DispatchingCollector(extra, 5))
                Unit
            }

            7.toByte() -> {
                // If the coroutine is cancelled during this one-second delay, StateUpdate(7) is
                // never sent.
                delay(1000L)
                AppLogger.instance()
                LogConfig.level
                (extra as DeferredWrapper).update(StateUpdate(7))
                Unit
            }

            8.toByte() -> {
                (arg1 as Flow<Any?>).collect(DispatchingCollector(extra, 6))
                Unit
            }

            // arg1 is called as a suspend function with extra as its argument, and its result is
            // returned unchanged.
            9.toByte() -> {
                (arg1 as suspend (Any?) -> Any?).invoke(extra)
            }

            // extra runs in the caller's scope. Its result is discarded and Unit is returned.
            10.toByte() -> {
                val scope = param as CoroutineScope
                (extra as suspend (CoroutineScope) -> Any?).invoke(scope)
                Unit
            }

            11.toByte() -> {
                val scope = param as CoroutineScope
                // Without a TransactionElement in the context, an IllegalStateException is thrown
                // before extra runs.
                if (scope.coroutineContext[TransactionElement] == null) {
                    error("Expected a TransactionElement in the CoroutineContext but none was found.")
                }
                (extra as suspend () -> Any?).invoke()
            }

            12.toByte() -> {
                (arg1 as StringResolver).resolve(extra as String)
            }

            13.toByte() -> {
                val scope = param as CoroutineScope
                val host = extra as TimelineHost
                val viewModel = host.viewModel()
                viewModel.isAttached = true
                // pendingVisibility is cleared before it is applied, so a stored visibility is
                // replayed at most once per attach.
                val pending = viewModel.pendingVisibility
                if (pending != null) {
                    viewModel.pendingVisibility = null
                    viewModel.setVisible(pending, true)
                }
                try {
                    // The launched tasks are children of scope, and awaitCancellation keeps this
                    // branch suspended until scope is cancelled. The finally block then sets
                    // isAttached back to false.
                    scope.launch(block = HostTask(9, null, host))
                    // Prefer the directly attached handler, then fall back to the parent one.
                    var scroller = host.scrollHandler as? TimelineScroller
                    // Prefers the directly attached handler, then falls back to the parent one. If
                    // neither is a TimelineScroller, no scroll task is launched.
                    if (scroller == null) {
                        scroller = host.parentHandler() as? TimelineScroller
                    }
                    if (scroller != null) {
                        scope.launch(block = ScrollTask(18, null, scroller, host))
                    }
                    awaitCancellation()
                } finally {
                    host.viewModel().isAttached = false
                }
            }

            14.toByte() -> {
                val collector = param as FlowCollector<Any?>
                val viewModel = extra as TimelineViewModel
                // Emits every combined pair of state and updates, transformed by CombineTransform,
                // until either source completes or collection is cancelled.
                collector.emitAll(
                    combine(viewModel.state, viewModel.updates, CombineTransform(MergedLibraryHolder(20), null))
                )
                Unit
            }

            15.toByte() -> {
                // Returns whatever the sync returns for this session.
                val session = param as SyncSession
                (extra as InvalidationSync).sync(session)
            }

            16.toByte() -> {
                val callback = extra as RefreshCallback
                try {
                    (arg1 as InvalidationSync).refresh()
                } finally {
                    // onComplete runs even when refresh throws, and the exception still propagates
                    // afterwards.
                    callback.onComplete()
                }
                Unit
            }

            else -> {
                (arg1 as TaskRunner).run(extra as TaskSpec)
                Unit
            }
        }
    }
}
