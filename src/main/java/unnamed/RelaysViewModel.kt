package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The view model of the relays section (AdminRelaysActivity; no file held it): the relays the
 * server follows, through its admin client's relays area, with following and unfollowing one;
 * [software] is the server's family (the add dialog's hint names an inbox or an actor by it);
 * [events] tells the screen what a follow or unfollow came to.
 */
class RelaysViewModel(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    private val mutableRelays = MutableStateFlow<List<RelayInfo2>>(emptyList())
    private val mutableLoading = MutableStateFlow<ViewState>(ViewStateIdle.INSTANCE)
    private val eventChannel = Channel<RelayEvent>(capacity = Channel.UNLIMITED)

    @JvmField
    val relays: StateFlow<List<RelayInfo2>> = mutableRelays.asStateFlow()

    /** Idle while loading, else loaded or the error the last load failed with. */
    @JvmField
    val loading: StateFlow<ViewState> = mutableLoading.asStateFlow()

    @JvmField
    val software: StateHandleFlow<ApiType?> = StateHandleFlow.held(null)

    /** A relay followed or unfollowed, or a follow that failed. */
    @JvmField
    val events: Flow<RelayEvent> = eventChannel.receiveAsFlow()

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

    /** Runs a change on the relays area and answers its outcome. */
    private suspend fun change(action: suspend (RelaysService) -> Any?): Outcome =
        fetchAccountState { state -> outcomeOf { action(state.backend.getRelays()!!) } }

    /**
     * Follows the relay at [url]: the screen is told it was added (or requested) and the list loads
     * again; a failure is told as the follow's.
     */
    fun add(url: String) = selectItem("relay " + url.trim()) {
        val outcome = change { it.add(url.trim()) }
        val error = outcome.errorOrNull()
        if (error != null) {
            eventChannel.trySend(RelayFailed(error))
        } else {
            val relay = (outcome as Outcome.Success).value as RelayInfo2?
            if (relay != null) eventChannel.trySend(RelayAdded(relay))
            load()
        }
    }

    /**
     * Unfollows the relay (SuspendingAction's kind 18, which AdminRelayAction runs once the unfollow
     * is confirmed): the screen is told it was removed and the list loads again; a failure shows as
     * the screen's error.
     */
    suspend fun unfollow(relay: RelayInfo2) {
        val error = change { it.remove(relay) }.errorOrNull()
        if (error != null) {
            sendEvent(error)
        } else {
            eventChannel.trySend(RelayRemoved(relay))
            load()
        }
    }
}
