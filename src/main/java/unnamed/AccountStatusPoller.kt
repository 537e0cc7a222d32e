package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class AccountStatusPoller(
    val api: ApiService,
    private val database: CacheRepository,
    accountManager: AccountManager,
) : ViewModel() {
    var lastKey: String? = null

    var refreshing = false

    val uiState = MutableStateFlow(PollUiState())
    val state: StateFlow<PollUiState> = uiState.asStateFlow()

    private val accountId: Long? = accountManager.activeAccount?.id

    /**
     * Stores [tag] under its own snapshot key with the time [now], then updates
     * the snapshot of all tags with its following state. Does nothing without an
     * active account or when the tag's following state is unknown.
     */
    suspend fun pollAndNotify(tag: FollowedTag, now: Long) {
        val activeAccountId = accountId ?: return
        val following = tag.following ?: return

        val key = SnapshotKeys.forTag(tag.name)
        // The tag's own entry is written first; the list of all tags is updated separately.
        database.notificationSync.updateSnapshot(activeAccountId, key, tag, now, null)
        database.notificationSync.withSnapshotUpdate(activeAccountId, SnapshotKeys.ALL) { tags: List<FollowedTag>? ->
            val others = tags.orEmpty().filterNot { it.name == tag.name }
            // Earlier entries with the same name are dropped, so a followed tag appears once, at
            // the end, and an unfollowed one disappears.
            if (following) others + tag else others
        }
    }

    /**
     * Starts [fetch] unless a load is already running, marking the state as
     * loading until it finishes.
     */
    fun refresh(showError: Boolean, fetch: suspend () -> Unit) {
        // Only one fetch runs at a time; a call meanwhile is dropped, not queued.
        if (state.value.loading) {
            return
        }
        // Set before launching, so a call right after this already sees loading.
        uiState.value = state.value.copy(loading = true, error = false)
        viewModelScope.launch {
            val failed = try {
                fetch()
                false
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                true
            }
            // The error flag is raised only when the fetch failed and the caller asked for errors.
            uiState.value = state.value.copy(loading = false, error = failed && showError)
        }
    }

    /**
     * The following state stored for the tag [tagName], or null when there is no
     * active account or nothing has been stored for it.
     */
    suspend fun fetchLatestId(tagName: String): Boolean? {
        val activeAccountId = accountId ?: return null
        val key = SnapshotKeys.forTag(tagName)
        val snapshot = database.notificationSync.getSnapshot(activeAccountId, key) ?: return null
        return (snapshot.value as FollowedTag?)?.following
    }
}
