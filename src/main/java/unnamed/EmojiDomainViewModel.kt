package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The federated emoji settings screen's view model: the servers whose emoji catalogues the app
 * keeps (InstanceRepository), adding one (its catalogue fetched through EmojiFetcher), refreshing
 * or removing one, one action at a time, and the gossip policy.
 */
class EmojiDomainViewModel(
    @JvmField val repository: InstanceRepository,
    @JvmField val fetcher: EmojiFetcher,
    @JvmField val gossipPrefs: EmojiGossipPrefs,
) : ViewModel() {
    @JvmField
    val uiState = MutableStateFlow(EmojiDomainState())

    private var job: Job? = null

    /** Adds the server the user typed: a text that names no server is refused with INVALID_DOMAIN. */
    fun addDomain(input: String?) {
        val domain = input.orEmpty().trim().removePrefix("https://").removePrefix("http://").trimEnd('/').lowercase()
        if (domain.isEmpty() || !DOMAIN.matches(domain)) {
            uiState.value = EmojiDomainState(ListChangeKind.ADD, null, input, false, DomainError.INVALID_DOMAIN)
            return
        }
        if (!uiState.value.busy) uiState.value = EmojiDomainState(ListChangeKind.ADD, domain, input, false)
        runAction(ListChangeKind.ADD, domain, DomainActionCallback(this, domain, null, 0.toByte()))
    }

    /** Runs [block] for [action] on [domain] unless another action runs; a failure is kept in the state. */
    fun runAction(action: ListChangeKind, domain: String, block: DomainActionCallback) {
        if (uiState.value.busy) return
        uiState.value = EmojiDomainState(action, domain, uiState.value.input, true)
        job = viewModelScope.launch {
            uiState.value = try {
                block.run()
                EmojiDomainState()
            } catch (e: FederatedEmojiCatalogueException) {
                EmojiDomainState(action, domain, uiState.value.input, false, failureOf(action), e.failure, e.statusCode)
            }
        }
    }

    /** The domain menu's name for [runAction]. */
    fun runDomainAction(action: ListChangeKind, domain: String, block: DomainActionCallback) = runAction(action, domain, block)

    private fun failureOf(action: ListChangeKind): DomainError = when (action) {
        ListChangeKind.ADD -> DomainError.ADD
        ListChangeKind.REFRESH -> DomainError.REFRESH
        ListChangeKind.REMOVE -> DomainError.REMOVE
    }

    private companion object {
        val DOMAIN = kotlin.text.Regex("^[a-z0-9]([a-z0-9-]*[a-z0-9])?(\\.[a-z0-9]([a-z0-9-]*[a-z0-9])?)+(:[0-9]+)?$")
    }
}
