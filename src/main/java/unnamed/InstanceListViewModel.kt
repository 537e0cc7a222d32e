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

    /**
     * An instance header's channel task: hides the channel's domain on the server, unless it is the
     * active account's own ([accountDomain]); once the server took it, it joins the list.
     */
    suspend fun hideChannel(channelId: String, accountDomain: String) {
        setOption(channelId, OPTION_HIDE, accountDomain)
    }

    /**
     * An option on one domain: [OPTION_HIDE] hides it, any other unhides it; the active account's
     * own domain ([accountDomain]) is left alone. A failed request loads the list again.
     */
    suspend fun setOption(domain: String, option: Int, accountDomain: String) {
        if (domain.isEmpty() || domain.equals(accountDomain, ignoreCase = true)) return
        val hide = option == OPTION_HIDE
        val done = try {
            (if (hide) api.blockDomain(domain) else api.unblockDomain(domain)).isSuccessful
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        if (!done) {
            reload()
            return
        }
        val current = domains.value ?: return
        domains.value = if (hide) (if (domain in current) current else current + domain) else current - domain
    }

    companion object {
        const val OPTION_HIDE = 1
    }
}
