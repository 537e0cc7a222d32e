/*
 * Runs one of eight suspend bodies, picked by stateIndex, as a two-argument suspend function whose
 * captured value is cast to the type that body expects. invoke calls create to get a fresh
 * instance and then drives invokeSuspend. At label 0, invokeSuspend starts the chosen body as a
 * nested coroutine; at label 1 it returns the body's result once that coroutine resumes it. The
 * bodies load view-model data, collect a status flow, set up the filters screen, run a delayed
 * refresh, emit a refresh request, load a page, or resolve a status with its details.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalPagingApi::class)

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.ExperimentalPagingApi
import androidx.paging.RemoteMediator
import com.fenbevex.tusky.FiltersActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LambdaContinuation2 private constructor(
    arity: Int,
    private val stateIndex: Byte,
    completion: Continuation<Any?>?,
    private var captured: Any?
) : SuspendLambda(arity, completion), (Any?, Continuation<Any?>) -> Any? {

    /**
     * Resume state: 0 before the body starts and 1 once it has been launched; invokeSuspend
     * rejects any other value.
     */
    private var label: Byte = 0

    /**
     * Gives an arity of two to the variants that carry their captured object from construction.
     */
    constructor(stateIndex: Byte, completion: Continuation<Any?>?, captured: Any?) :
        this(2, stateIndex, completion, captured)

    // Variant 5: the flow collector it runs on is handed over in create().
    constructor(arity: Int, completion: Continuation<Any?>?) : this(arity, 5, completion, null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label.toInt()) {
            0 -> {
                // A failure delivered on the first resume is rethrown before any work starts.
                result.getOrThrow()
                // Set before the body starts, so that when the nested coroutine resumes this
                // continuation, the next call takes the label 1 branch and hands back the result.
                label = 1
                val body: suspend () -> Any? = {
                    when (stateIndex.toInt()) {
                        0 -> runSelectionLoad()
                        1 -> runScreenLoad()
                        2 -> runStatusCollect()
                        3 -> runFiltersSetup()
                        4 -> runDelayedLaunch()
                        5 -> runInitialRefresh()
                        6 -> runPagerLoad()
                        else -> runStatusResolve()
                    }
                }
                // The body runs as a nested coroutine that resumes this continuation once it is done.
                return body.startCoroutineUninterceptedOrReturn(this)
            }
            // After an asynchronous completion, returns the body's value or rethrows its
            // exception.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    private suspend fun runSelectionLoad(): Any? {
        val model = captured as SelectionViewModel
        model.loadAccount()
        val pendingInfo = model.loadPendingInfo()
        if (pendingInfo != null) {
            model.updateManageBlocks(pendingInfo)
        }
        return Unit
    }

    private suspend fun runScreenLoad(): Any? {
        val model = captured as ScreenViewModel
        // A fetch error other than cancellation ends the body silently; cancellation is rethrown
        // so the coroutine still stops.
        val fetched = try {
            Result.success(model.api.fetchMap())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        if (fetched.exceptionOrNull() != null) {
            return Unit
        }
        val map = fetched.getOrThrow()
        // An empty map returns before the loading flag is raised.
        if (map.isEmpty()) {
            return Unit
        }
        model.loading.value = true
        val loaded = try {
            Result.success(coroutineScope(EntryMapLambda(9, null, map, model)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // A failed entry load counts as an empty list, so no callback is made.
        val entries = loaded.getOrDefault(emptyList())

        if (entries.isNotEmpty()) {
            val items = entries.toTypedArray()

            // Sorting uses the items' natural ordering; a single item is passed on as it is.
            if (items.size > 1) {
                items.sort()
            }

            model.itemCallback.onItemsLoaded(items)
        }

        return Unit
    }

    private suspend fun runStatusCollect(): Any? {
        val holder = captured as StatusFlowHolder
        val repository = holder.repository

        val transformed = TransformingFlow(repository.statusFlow(), StatusTransformLambda(holder, null), 3)
        // collect suspends until the transformed status flow completes, handing each value to
        // HolderCollector along with the holder.
        transformed.collect(HolderCollector(holder, 29))

        return Unit
    }

    private suspend fun runFiltersSetup(): Any? {
        val activity = captured as FiltersActivity
        // Without an active account, the setup ends with nothing bound.
        val account = activity.accountManager.activeAccount ?: return Unit

        // Cached server info is used when present; otherwise it is fetched on the IO dispatcher.
        val serverInfo = activity.instanceRepository.cachedServerInfo(account.domain)
            ?: withContext(Dispatchers.IO, FiltersServerLambda(2, null, activity, account))

        // Filters v2 support picks the controller-backed branch; otherwise the v1 list is used.
        // Each branch binds its own pair of retry actions.
        if (serverInfo.supports(ServerFeature.FILTERS_V2)) {
            val controller = FiltersV2Controller(
                activity,
                activity.api,
                activity.filterStore,
                activity.binding,
                activity.context,
                FiltersActivityCallback(activity, 2)
            )
            val banner = activity.binding.banner
            banner.setOnRetry(FiltersActivityAction(activity, 1))
            bindRetry(activity, activity.retrySource, FiltersActivityAction(activity, 2))

            activity.contentBinding.filtersV2List.m0(false)

            // repeatOnLifecycle suspends until the activity is destroyed and re-runs the lambda
            // each time the activity reaches STARTED, so this body does not return before then.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED, FiltersV2Lambda(0, null, activity, controller))
        } else {
            val banner = activity.binding.banner
            banner.setOnRetry(FiltersActivityAction(activity, 3))
            bindRetry(activity, activity.retrySource, FiltersActivityAction(activity, 4))

            activity.contentBinding.filtersV1List.m0(false)

            activity.repeatOnLifecycle(Lifecycle.State.STARTED, FiltersV1Lambda(0, null, activity))
        }

        return Unit
    }

    private suspend fun runDelayedLaunch(): Any? {
        // Waits five seconds first; cancellation during the wait skips the refresh.
        delay(5000L)
        val holder = captured as DelayedRefresher
        withContext(holder.dispatcher, RefresherLambda(holder, null, 1))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runInitialRefresh(): Any? {
        val collector = captured as FlowCollector<Any?>
        val action: RemoteMediator.InitializeAction? = null
        // With action null, this comparison is false, so the request carries initial = false.
        val initial = action == RemoteMediator.InitializeAction.LAUNCH_INITIAL_REFRESH
        val request = RefreshRequest(initial, RefreshMode.DEFAULT)

        // The local still holds the collector; clearing the field drops this instance's reference
        // before the suspending emit.
        captured = null
        collector.emit(request)

        return Unit
    }

    private suspend fun runPagerLoad(): Any? {
        val holder = captured as PageLoadHolder
        val loadingState = holder.loadingState

        // The flag is set before the load and cleared in finally, so it returns to false on
        // success, failure or cancellation.
        loadingState.value = true

        try {
            val pageResult = holder.repository.loadPage(holder.pageId, holder.loadKey, holder.loadParams)
            // A terminal result disables further loading before applyResult runs, so applyResult
            // sees the updated flag.
            if (pageResult is TerminalPageResult) {
                holder.canLoadMore = false
            }
            holder.applyResult(pageResult)
        } finally {
            loadingState.value = false
        }

        return Unit
    }

    private suspend fun runStatusResolve(): Any? {
        val holder = captured as StatusDetailHolder
        holder.loadState.value = LoadState.LOADING

        // Both loads come back as Result values, so a failure in one does not discard the other.
        val (statusResult, detailsResult) = coroutineScope(StatusLoadLambda(28, null, holder))
        val status = statusResult.getOrNull()
        val details = detailsResult.getOrNull()
        // A missing value keeps the current one: if the status load fails and the details succeed,
        // the old status is kept and the new details are stored.
        holder.detailState.update { current ->
            StatusDetailState(status ?: current.status, details ?: current.details)
        }

        // Holds zero, one or two errors; with none, the state returns to IDLE.
        val errors = listOfNotNull(statusResult.exceptionOrNull(), detailsResult.exceptionOrNull())
        if (errors.isEmpty()) {
            holder.loadState.value = LoadState.IDLE
            return Unit
        }
        // logTag is called once per error.
        errors.forEach { holder.logTag() }

        val detailed = holder.preferences.errorDetails.get()
        // The first error that maps to a non-null ErrorInfo wins; whether details are included
        // follows the errorDetails preference.
        val errorInfo = errors.firstNotNullOfOrNull { ErrorInfo.fromThrowable(it, detailed) }
        val lastEntry = CollectionFunctions.j0(holder.entryStore.currentEntries())
        val hasContent = lastEntry?.content != null

        holder.loadState.value = LoadErrorState(errorInfo, holder.requestKey)
        // A reload event is sent only when no error could be described and the last entry already
        // has content.
        if (errorInfo == null && hasContent) {
            holder.reloadEvents.b(Unit)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // For variant 5, the value passed in becomes the captured object; every other variant
        // copies this instance's captured object and ignores the value.
        if (stateIndex.toInt() == 5) {
            val lambda = LambdaContinuation2(2, continuation)
            lambda.captured = value
            return lambda as Continuation<Unit>
        }
        return LambdaContinuation2(stateIndex, continuation, captured) as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        val continuation = create(value, completion)
        // Each call runs on a fresh instance from create, so label and captured state are not
        // shared between calls; the body is started with a Unit result.
        return (continuation as LambdaContinuation2).invokeSuspend(Result.success(Unit))
    }
}
