package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The hidden-domains screen's view model (InstanceListFragment): the domains the active account
 * hides, null while loading or after a failure (then [failed]), and the unhide of one.
 */
class InstanceListViewModel(
    private val api: ApiService,
    @JvmField val accountManager: AccountManager,
) : ViewModel() {
    @JvmField
    val scope: CoroutineScope = viewModelScope

    @JvmField
    val domains = MutableStateFlow<List<String>?>(null)

    @JvmField
    val failed = MutableStateFlow(false)

    init {
        reload()
    }

    /** Loads the hidden domains again. */
    fun reload() {
        failed.value = false
        scope.launch {
            try {
                domains.value = api.domainBlocks()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failed.value = true
            }
        }
    }

    /**
     * Whether another page of domains is to be had: the one call loads them all, so none once
     * loaded (or while that call runs); after a failed load the list can be asked for again.
     */
    fun canLoadMore(): Boolean = domains.value == null && failed.value

    /** Unhides the domain on the server; its row goes once the server took it, else the list comes again. */
    fun unblock(domain: String) {
        scope.launch {
            val done = try {
                api.unblockDomain(domain).isSuccessful
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            if (done) domains.value = domains.value?.minus(domain) else reload()
        }
    }
}
