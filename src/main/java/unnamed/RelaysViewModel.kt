package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the relays section (AdminRelaysActivity; no file held it): the relays the
 * server follows, through its admin client's relays area, with following and unfollowing one;
 * [software] is the server's family (the add dialog's hint names an inbox or an actor by it).
 */
class RelaysViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    private val mutableRelays = MutableStateFlow<List<RelayInfo2>>(emptyList())
    private val mutableLoading = MutableStateFlow<ViewState>(ViewStateIdle.INSTANCE)

    @JvmField
    val relays: StateFlow<List<RelayInfo2>> = mutableRelays.asStateFlow()

    /** Idle while loading, else loaded or the error the last load failed with. */
    @JvmField
    val loading: StateFlow<ViewState> = mutableLoading.asStateFlow()

    @JvmField
    val software: StateHandleFlow<ApiType?> = StateHandleFlow.held(null)

    init {
        load()
    }

    /** Loads the relays again. */
    fun load() {
        viewModelScope.launch {
            mutableLoading.value = ViewStateIdle.INSTANCE
            val outcome = fetchAccountState { state ->
                software.set(state.backend.getApi())
                // The hub opens this section only for a client with a relays area.
                outcomeOf { state.backend.getRelays()!!.list() }
            }
            val error = outcome.errorOrNull()
            if (error != null) {
                mutableLoading.value = ErrorState(error)
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            val list = (outcome as Outcome.Success).value as List<RelayInfo2>
            mutableRelays.value = list
            mutableLoading.value = Loaded(list.isEmpty())
        }
    }

    /** Runs a change on the relays area, then loads the list again; a failure shows as the screen's error. */
    private fun change(key: String, action: suspend (RelaysService) -> Unit) {
        selectItem(key) {
            val outcome = fetchAccountState { state ->
                outcomeOf { action(state.backend.getRelays()!!) }
            }
            val error = outcome.errorOrNull()
            if (error != null) sendEvent(error) else load()
        }
    }

    /** Follows the relay at [url]. */
    fun add(url: String) = change("relay " + url.trim()) { it.add(url) }

    /** Unfollows the relay (SuspendingAction's kind 18, written out). */
    fun remove(relay: RelayInfo2) = change("relay " + relay.id) { it.remove(relay) }
}
