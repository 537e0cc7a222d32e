package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The thread pane's view model (ThreadFragment): the status whose thread is shown (statusId, set once
 * by the pane), the account it is read as, and the thread as last loaded from the account's server
 * (the status, then its context). uiState is Sentinel.SECOND while a load runs, Sentinel.FIRST when
 * none does (or no account is active), and a ThreadError when the last load failed.
 * bannerState is what the pane's stored-content banner shows (StoredContentBanner.bind): null while
 * no thread is shown or the last load went well; once a thread is shown, the last load's failure
 * (a refresh that failed keeps the thread loaded before), or while a refresh runs the failure the
 * app's HTTP client recorded for the account's server, with the time the shown thread was loaded.
 */
class ThreadViewModel(
    @JvmField val api: ApiService,
    @JvmField val accountManager: AccountManager,
    @JvmField val servers: HttpClientHolder,
    /** The timeline cache: a stored thread shows while the server's loads, and each loaded thread is stored. */
    @JvmField val cache: CacheRepository,
) : ViewModel() {

    @JvmField var statusId: String? = null
    @JvmField var accountId: Long = 0L
    @JvmField val domainState = MutableStateFlow<String?>(null)

    @JvmField val mutableUiState = MutableStateFlow<HostState>(Sentinel.FIRST)
    @JvmField val uiState: StateFlow<HostState> = mutableUiState.asStateFlow()

    @JvmField val mutableThread = MutableStateFlow<StatusNotificationData?>(null)
    @JvmField val thread: StateFlow<StatusNotificationData?> = mutableThread.asStateFlow()

    /** When the shown thread was loaded (ms), null before a whole thread was. */
    private var loadedAt: Long? = null

    @JvmField val mutableBannerState = MutableStateFlow<BannerState?>(null)
    @JvmField val bannerState: StateFlow<BannerState?> = mutableBannerState.asStateFlow()

    private var loadJob: Job? = null

    /** Failures the pane tells once (ActionRunnable2 kind 28): a status that could not be loaded alone. */
    @JvmField val mutableEvents = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    @JvmField val events: SharedFlow<Throwable> = mutableEvents

    /** The banner over a shown thread for reason, or none for a null reason or no thread shown. */
    private fun showBanner(reason: FailureReason?) {
        val domain = domainState.value
        mutableBannerState.value = if (reason == null || domain == null || mutableThread.value == null) null
            else BannerState(domain, reason, loadedAt, StoredContentType.POSTS)
    }

    /** The status alone, shown while its context loads, unless the whole thread is already there. */
    suspend fun loadStatus() {
        val id = statusId ?: return
        val status = try {
            api.getStatus(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            mutableEvents.tryEmit(e)
            return
        }
        mutableThread.compareAndSet(null, StatusNotificationData(emptyList(), status, emptyList(), true))
    }

    /** Loads the status and its context again; a load still running is dropped. */
    fun refresh() {
        val id = statusId ?: return
        loadJob?.cancel()
        mutableUiState.value = Sentinel.SECOND
        // While the refresh runs, the server's recorded failure, as the chats pane shows it.
        showBanner(domainState.value?.let { servers.entryFor(it).failure })
        loadJob = viewModelScope.launch {
            if (mutableThread.value == null) {
                storedThread(id)?.let { mutableThread.compareAndSet(null, it) }
            }
            try {
                val startedAt = cache.clock.now()
                val status = api.getStatus(id)
                val context = api.statusContext(id)
                storeThread(id, status, context, startedAt)
                @Suppress("UNCHECKED_CAST")
                mutableThread.value = StatusNotificationData(
                    context.ancestors as List<Status>, status, context.descendants as List<Status>, false)
                loadedAt = System.currentTimeMillis()
                showBanner(null)
                mutableUiState.value = Sentinel.FIRST
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val reason = FailureReason.fromException(e, true)
                showBanner(reason)
                mutableUiState.value = ThreadError(reason)
            }
        }
    }

    /**
     * The thread as the account's cache keeps it: the server's thread last stored, else the stored
     * statuses' reply links; null when the status is not stored (or cannot be read).
     */
    private suspend fun storedThread(id: String): StatusNotificationData? = try {
        val loader = cache.caches
        loader.loadStatusBatch(accountId, listOf(id))[id]?.source?.let { status ->
            val context = (loader.loadStatusRelations(accountId, id) ?: loader.loadStatusContext(accountId, id))?.source
            StatusNotificationData(context?.ancestors.orEmpty(), status, context?.descendants.orEmpty(), true)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    /** Stores the loaded status and its thread in the account's cache (a failed write leaves the shown thread). */
    private suspend fun storeThread(id: String, status: Status, context: StatusContext, startedAt: Long) {
        try {
            cache.fetchAndStore(accountId, startedAt) { sink ->
                sink.addStatus(status)
                DispatchFunction3(id, 2).combine(sink, context)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The thread is shown as loaded all the same.
        }
    }
}
