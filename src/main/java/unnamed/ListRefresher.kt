package unnamed

import android.util.Log
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The chat list's loads (kind 3 the first, kind 4 a refresh): reads the first page of the account's chats
 * (Pleroma's GET api/v1/pleroma/chats, newest first, through the app's Retrofit client,
 * LoadMoreCoroutine.loadChats) into the fragment's list and shows them; a failed load is kept as the list's error. A refresh asked for meanwhile
 * runs once this one ends.
 */
class ListRefresher(
    private val fragment: DirectMessagesFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refreshing = true
        try {
            val chats = LoadMoreCoroutine.loadChats(fragment.getLimit(), 0)
            fragment.conversations.setAll(chats)
            fragment.error = null
            fragment.loaded = true
            fragment.page = 1
            fragment.hasMore = chats.size >= fragment.getLimit()
            fragment.sortConversations()
        } catch (e: IOException) {
            Log.w("ListRefresher", "loading the chats failed", e)
            fragment.error = e
        }
        fragment.refreshing = false
        if (fragment.view != null) {
            fragment.getBinding().swipeRefresh.isRefreshing = false
            fragment.updateViews()
        }
        if (fragment.refreshAgain) {
            fragment.refreshAgain = false
            fragment.refresh()
        }
    }
}
