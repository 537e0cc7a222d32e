package unnamed

import unnamed.Outcome.Success
import android.content.SharedPreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenbevex.tusky.entity.Status

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchResultsViewModel(
    context: AppContext,
    private val api: Api,
    private val accountManager: AccountManager,
    private val featureFlags: FeatureFlags,
    private val translationManager: TranslationManager,
    private val preferences: SharedPreferences,
    private val database: CacheRepository
) : ViewModel() {
    var currentQuery = ""
        private set
    private val _state = MutableStateFlow<SearchViewModel?>(null)
    val state = _state.asStateFlow()
    /**
     * The extra buffer lets tryEmit succeed without suspending while collectors lag, up to 16
     * pending values.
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
     * These are read once from the account active at construction; a null account gives false.
     */
    private val isEnabled = accountManager.activeAccount?.isEnabled == true
    private val canMark = accountManager.activeAccount?.canMark == true
    private val canDelete = accountManager.activeAccount?.canDelete == true
    val dialogParser = ParserContext(context)
    val filterParser = ParserContext(context)
    val searchParser = ParserContext(context)
    private var loadJob: Job? = null

    init {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                // collectLatest cancels collection of the previous state's filters as soon as a
                // new search state arrives.
                state.collectLatest { it?.filters()?.collect() }
            }
        }
    }

    fun resolveAccount(key: Pair<*, *>): Account4 {
        // With no search state, the key's first element is taken as the account itself.
        val value = _state.value ?: return key.first as Account4
        return value.filters()
            .value
            .lookup(
                value.keyFor(key, value.overrides().value)
            ).first as Account4
    }

    suspend fun awaitStatusValue(): Any? {
        val flow = (featureFlags as FeatureFlagsImpl).statusFlow()
        val result = FlowResults.awaitFirst(flow)
        // Assumes the first status result is a Success; otherwise this cast throws.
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
                .onFailure { onFailure(it) }
        }
    }

    fun addTask(
        id: String,
        kind: StatusMarkType,
        block: suspend () -> Unit,
        onSuccess: suspend (Unit) -> Unit,
        onFailure: suspend (Throwable) -> Unit
    ) {
        // Each call replaces the token stored for this id and kind. Callbacks of an earlier call
        // then see a different token and do nothing, so only the latest task for a key delivers
        // its result.
        val key = Pair(id, kind)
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
        // The previous state is closed before being replaced by one built for the new query.
        _state.value?.close()
        _state.value = SearchViewModel(this, query)
    }

    fun updateHomeFilter(
        id: String,
        fm: FilterState
    ) {
        // Does nothing while no search state exists.
        _state.value
            ?.filters()
            ?.update { it.updateHome(id, TransformWrapper(fm, 2)) }
    }

    fun handleError(
        error: Throwable
    ) {
        // Retryable errors raise no side effect. Others emit one, and tryEmit drops it if the
        // buffer is full.
        if (error !is RetryableException) {
            pendingEvents.tryEmit(Unit)
        }
    }

    fun addStatusFilter(
        status: Status,
        cs: StatusCallback
    ) {
        val content = status.content
        val editedAt = status.editInfo
            .editedAt
            ?.time
        val transform = TransformWrapper(CallbackAdapter(cs, 1), 2)
        _state.value
            ?.filters()
            ?.update {
                it.updateStatus(
                    status.id,
                    StatusTransform(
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
        fm: Mention3
    ) {
        _state.value
            ?.filters()
            ?.update { it.updateStatus(id, TransformWrapper(fm, 2)) }
    }
}
