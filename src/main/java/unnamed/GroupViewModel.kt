package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The group dialog's create mode (GroupEditDialogFragment, from the groups list): the dialog's state,
 * and what ArticleFetchJob's create needs: the server API, the cache the created group is stored in
 * and the active account it is stored for.
 */
class GroupViewModel(
    @JvmField val apiService: ApiService,
    @JvmField val cache: CacheRepository,
    private val accountManager: AccountManager,
) : ViewModel() {
    @JvmField
    val state = MutableStateFlow(GroupEditState(null, 15, null))

    /** The active account; a group is created for it. */
    val account: Account get() = accountManager.activeAccount!!
}
