package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * What an account's posts pages are asked for beyond the public posts: the visibilities listed
 * too (Pleroma lists private posts in godmode).
 */
class AccountPostsQuery {
    private val shown = MutableStateFlow<Set<String>>(emptySet())

    fun updateVisibility(show: Boolean, visibility: String) {
        shown.update { if (show) it + visibility else it - visibility }
    }

    fun shows(visibility: String): Boolean = visibility in shown.value
}
