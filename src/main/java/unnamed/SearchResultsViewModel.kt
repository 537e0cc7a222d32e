/*
 * Holds one search session for the search screen. setQuery replaces the SearchViewModel in state
 * and cancels the previous one; clearQuery and onCleared cancel it too. Per-status edits are
 * pushed as transforms into the current search's filters flow, so they do nothing while no search
 * exists. Background work runs in viewModelScope, and addTask keys tasks by status id and mark
 * type so only the newest task for a key delivers callbacks.
 */
package unnamed

import unnamed.Outcome.Success
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenbevex.tusky.entity.Status

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchResultsViewModel(
    context: AppContext,
    private val api: Api,
    @JvmField val accountManager: AccountManager,
    private val featureFlags: FeatureFlags,
    private val translationManager: TranslationManager,
    @JvmField val preferences: SharedPreferences,
    @JvmField val database: CacheRepository
) : ViewModel() {
    var currentQuery = ""
        private set
    private val _state = MutableStateFlow<SearchViewModel?>(null)
    val state = _state.asStateFlow()
    /**
     * The extra buffer lets tryEmit succeed without suspending while collectors are slow, holding
     * up to 16 pending values.
     */
    private val pendingEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 16
    )
    val sideEffects = pendingEvents.asSharedFlow()
    private val pendingActions = MutableSharedFlow<Unit>(
        extraBufferCapacity = 16
    )
    val actions = pendingActions.asSharedFlow()
    private val pendingTasks = mutableMapOf<Pair<String, StatusMarkType>, Any>()
    private val _canFilterDirect = MutableStateFlow<SearchViewModel?>(null)
    val canFilterDirect = _canFilterDirect.asStateFlow()
    /**
     * These flags are read once from the active account at construction, so later changes are not
     * seen; with no active account each is false.
     */
    private val isEnabled = accountManager.activeAccount?.mediaPreviewEnabled == true
    private val canMark = accountManager.activeAccount?.alwaysShowSensitiveMedia == true
    private val canDelete = accountManager.activeAccount?.alwaysOpenSpoiler == true
    val dialogParser = ParserContext(context)
    val filterParser = ParserContext(context)
    val searchParser = ParserContext(context)
    private var loadJob: Job? = null

    init {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                // collectLatest restarts the inner collection on every state change, cancelling
                // collection of the previous search's filters.
                state.collectLatest { it?.filters()?.collect() }
            }
        }
    }

    fun resolveAccount(key: Pair<*, *>): Status {
        // With no search, the key's first element is returned as it is.
        val value = _state.value ?: return key.first as Status
        return value.filters()
            .value
            .applyFilters(
                value.attachFilter(key, value.hashtags.value)
            ).first as Status
    }

    suspend fun awaitStatusValue(): Any? {
        val flow = featureFlags.statusFlow()
        val result = FlowResults.awaitFirst(flow)
        // Precondition: the first value of the status flow is a Success; any other value makes the
        // cast throw.
        return (result as Success).value
    }

    fun launchCatching(
        block: suspend () -> Unit,
        onSuccess: suspend (Unit) -> Unit,
        onFailure: suspend (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            runCatching { block() }
                .onSuccess { onSuccess(it) }
                .onFailure {
                    // runCatching also catches cancellation; rethrowing it keeps the coroutine
                    // cancelled instead of calling onFailure.
                    if (it is CancellationException) throw it
                    onFailure(it)
                }
        }
    }

    fun addTask(
        id: String,
        kind: StatusMarkType,
        block: suspend () -> Unit,
        onSuccess: suspend (Unit) -> Unit,
        onFailure: suspend (Throwable) -> Unit
    ) {
        val key = Pair(id, kind)
        // A fresh identity token. A later addTask with the same id and kind replaces it, so the
        // earlier task's callbacks see a different token and are skipped. For example, with tasks
        // A then B for ("1", X), when A finishes the map holds B's token, so A's callbacks do
        // nothing.
        val task = Any()
        pendingTasks[key] = task
        launchCatching(
            block,
            {
                if (pendingTasks[key] === task) {
                    onSuccess(it)
                }
            },
            {
                if (pendingTasks[key] === task) {
                    onFailure(it)
                }
            }
        )
    }

    fun setQuery(query: String) {
        currentQuery = query
        // The old search is cancelled before it is replaced, so it stops working for a stale
        // query.
        _state.value?.cancel()
        _state.value = SearchViewModel(this, query)
    }

    fun updateHomeFilter(
        id: String,
        fm: Function1
    ) {
        _state.value
            ?.filters()
            ?.update { it.addHomeFilter(id, TransformWrapper(fm, 2)) }
    }

    fun handleError(
        error: Throwable
    ) {
        // A RetryableException emits nothing; any other error emits one side effect.
        if (error !is RetryableException) {
            pendingEvents.tryEmit(Unit)
        }
    }

    fun addStatusFilter(
        status: Status,
        cs: (StatusViewDataBuilder) -> Any?
    ) {
        val content = status.content
        val editedAt = status
            .editedAt
            ?.time
        // The caller's builder callback is wrapped, then stored keyed by status id together with
        // the status's current content and edit time in milliseconds, or null if never edited.
        val transform = TransformWrapper(CallbackAdapter(cs, 1), 2)
        _state.value
            ?.filters()
            ?.update {
                it.addPublicFilter(
                    status.id,
                    EditGuardedTransform(
                        content,
                        editedAt,
                        transform,
                        11
                    )
                )
            }
    }

    fun updatePublicFilter(
        id: String,
        fm: Function1
    ) {
        _state.value
            ?.filters()
            ?.update { it.addPublicFilter(id, TransformWrapper(fm, 2)) }
    }

    /** Drops the current search (a list refresh that clears first): no query, no results. */
    fun clearQuery() {
        _state.value?.cancel()
        _state.value = null
    }

    /**
     * Runs a step of the search's upkeep (ListRefreshTask's refresh): its result goes to onSuccess,
     * or its failure to onFailure.
     */
    fun execute(step: () -> Any?, onSuccess: (Any?) -> Unit, onFailure: (Throwable) -> Unit) {
        // Only a RuntimeException goes to onFailure; other throwables reach the caller. onSuccess
        // runs outside the try, so its own exceptions are not reported as failures.
        val result = try {
            step()
        } catch (e: RuntimeException) {
            onFailure(e)
            return
        }
        onSuccess(result)
    }

    /** Runs a request for the search's screen: its result goes to onSuccess, or its failure to onFailure. */
    fun runRequest(request: suspend () -> Any?, onFailure: (Throwable) -> Any?, onSuccess: (Any?) -> Any?) =
        launchRequest(viewModelScope, request, onFailure, onSuccess)

    /**
     * The current search, once a query has been given (waits for the first one); a resumed frame
     * (SuspendContinuation16) gives back the result stored on it.
     */
    fun resume(continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // A continuation of this type whose label has the sign bit set already holds a result, so
        // the bit is cleared and that result is returned.
        if (continuation is SuspendContinuation16 && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            return continuation.result
        }
        val search: suspend () -> Any? = { state.filterNotNull().first() }
        // Returns the first non-null search directly, or suspends and resumes the continuation
        // once setQuery provides one.
        return search.startCoroutineUninterceptedOrReturn(continuation)
    }

    override fun onCleared() {
        // Cancels the active search when the view model is discarded; the framework cancels
        // viewModelScope itself.
        _state.value?.cancel()
    }
}
