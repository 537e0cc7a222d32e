package unnamed

import android.util.Log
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
 * The chat list's loads (kind 3 the first, kind 4 a refresh): reads the account's chats (Pleroma's
 * GET api/v1/pleroma/chats, newest first, through the app's Retrofit client) into the fragment's
 * list and shows them; a failed load is kept as the list's error. A refresh asked for meanwhile
 * runs once this one ends.
 */
class ListRefresher(
    private val fragment: DirectMessagesFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.refreshing = true
        val retrofit = GlobalContext.get().get<Retrofit>()
        val gson = GlobalContext.get().get<Gson>()
        try {
            val chats = withContext(Dispatchers.IO) {
                val request = Request.Builder().url(retrofit.baseUrl().resolve("api/v1/pleroma/chats")!!).build()
                retrofit.callFactory().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                    gson.fromJson(response.body!!.string(), Array<ChatNotificationData>::class.java).toList()
                }
            }
            fragment.conversations.setAll(chats)
            fragment.error = null
            fragment.loaded = true
            fragment.hasMore = false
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
