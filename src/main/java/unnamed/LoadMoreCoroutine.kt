package unnamed

import android.util.Log
import androidx.paging.LoadState
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import kotlin.coroutines.Continuation

/**
 * The chat list's next page (DirectMessagesFragment.maybeLoadMore): page [page] of the account's chats
 * (Pleroma's GET api/v1/pleroma/chats, the fragment's limit a page, offset by the pages before), added
 * below those shown; a page shorter than the limit is the last. A failure is kept as the list's refresh
 * error and shown in the footer, whose retry loads the page again.
 */
class LoadMoreCoroutine(
    private val fragment: DirectMessagesFragment,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val chats = loadChats(fragment.getLimit(), page)
            fragment.conversations.addAll(chats)
            fragment.page = page + 1
            fragment.hasMore = chats.size >= fragment.getLimit()
            fragment.stateMachine.setLoadState(LoadState.NotLoading(false))
            fragment.sortConversations()
        } catch (e: IOException) {
            Log.w("LoadMoreCoroutine", "loading the next chats failed", e)
            fragment.refreshError = e
            fragment.stateMachine.setLoadState(LoadState.Error(e))
        } finally {
            fragment.refreshJob = null
        }
    }

    companion object {
        /** Page [page] of the account's chats, [limit] a page, newest first (the first load reads page 0). */
        suspend fun loadChats(limit: Int, page: Int): List<ChatNotificationData> = withContext(Dispatchers.IO) {
            val retrofit = GlobalContext.get().get<Retrofit>()
            val url = retrofit.baseUrl().resolve("api/v1/pleroma/chats")!!.newBuilder()
                .addQueryParameter("limit", limit.toString()).addQueryParameter("offset", (page * limit).toString()).build()
            retrofit.callFactory().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                GlobalContext.get().get<Gson>().fromJson(response.body!!.string(), Array<ChatNotificationData>::class.java).toList()
            }
        }
    }
}
