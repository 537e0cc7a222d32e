package unnamed

import android.util.Log
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import kotlin.coroutines.Continuation

/**
 * The profile's chat button at work (kind 12, ClickActionHandler's kind 19 launches it): asks the
 * server for the active account's chat with the profile's account (Pleroma's POST
 * api/v1/pleroma/chats/by-account-id/{id}, which makes it on first use, through the app's Retrofit
 * client) and opens that chat. A failed request is logged only.
 */
class AccountCoroutineBlock(
    private val current: Account,
    private val menu: FabMenuController,
    private val account: Account3,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("unused") private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val retrofit = GlobalContext.get().get<Retrofit>()
        val gson = GlobalContext.get().get<Gson>()
        val chat = try {
            withContext(Dispatchers.IO) {
                val request = Request.Builder().url(retrofit.baseUrl().resolve("api/v1/pleroma/chats/by-account-id/" + account.id)!!)
                    .post(FormBody.Builder().build()).build()
                retrofit.callFactory().newCall(request).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                    gson.fromJson(response.body!!.string(), ChatNotificationData::class.java)
                }
            }
        } catch (e: IOException) {
            Log.w("AccountCoroutineBlock", "opening the chat failed", e)
            return
        }
        val host = menu.host.requireActivity() as LinkSheetActivity
        host.startActivityWithAnimation(AppHelpers2.createChatIntentFor(host, current.id, chat))
    }
}
