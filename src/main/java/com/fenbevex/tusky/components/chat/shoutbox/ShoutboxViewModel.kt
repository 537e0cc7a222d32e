package com.fenbevex.tusky.components.chat.shoutbox

import androidx.lifecycle.ViewModel
import com.fenbevex.tusky.API_BASE_URL
import com.fenbevex.tusky.API_BASE_URL_PROPERTY
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.koin.core.context.GlobalContext
import unnamed.Account
import unnamed.AccountManager
import unnamed.FailureReason
import unnamed.ShoutItem
import unnamed.ShoutMessage
import unnamed.ShoutboxState
import unnamed.TuskyHelpers

/**
 * The instance's shoutbox: Pleroma's "chat:public" channel on its Phoenix socket (socket/websocket with the
 * active account's token, TuskyHelpers.buildSocketUrl, sent through the app's OkHttp client to the account's
 * instance as the streaming socket is; OkHttp's pings keep it open). The messages and the connection are a ShoutboxState; a text the
 * socket does not take comes back through wsEvents.
 */
class ShoutboxViewModel : ViewModel() {
    private val account: Account = GlobalContext.get().get<AccountManager>().activeAccount!!
    private val gson: Gson = GlobalContext.get().get()

    /** The instance: the screen's subtitle and the error view's subject. */
    @JvmField
    val title: String = account.domain
    val state = MutableStateFlow(connecting(ArrayList<Any>()))
    val wsEvents = MutableSharedFlow<String>(extraBufferCapacity = 16)
    private var socket: WebSocket? = null
    private var ref = 0
    private var joinRef = ""

    /** Connects anew (the socket's messages then replace the list). */
    fun refresh() {
        socket?.cancel()
        state.value = connecting(state.value.items)
        // The placeholder host and its scheme; PlaceholderHostInterceptor sends it to the "domain" header's instance.
        val base = GlobalContext.get().getProperty(API_BASE_URL_PROPERTY, API_BASE_URL).toHttpUrl()
        val socketRequest = TuskyHelpers.buildSocketUrl(base.host, account.accessToken)!!
        val request = socketRequest.newBuilder().url(socketRequest.url.newBuilder().scheme(base.scheme).build())
            .header("domain", account.domain).build()
        val client = GlobalContext.get().get<OkHttpClient>().newBuilder().pingInterval(30, TimeUnit.SECONDS).build()
        socket = client.newWebSocket(request, listener)
    }

    /** Sends a message to the channel; without a joined socket the text comes back. */
    fun send(text: String) {
        val payload = JsonObject().apply { addProperty("text", text) }
        if (!state.value.live || socket?.send(push("new_msg", payload)) != true) wsEvents.tryEmit(text)
    }

    override fun onCleared() {
        socket?.cancel()
    }

    private fun connecting(items: ArrayList<*>) = ShoutboxState(items, false, true, null, false, null, 0, false)

    private fun push(event: String, payload: JsonObject): String {
        ref++
        return JsonArray().apply { add("1"); add(ref.toString()); add("chat:public"); add(event); add(payload) }.toString()
    }

    private fun item(message: ShoutMessage) = ShoutItem(message.id ?: ("shout" + ref++), message.text, message.author,
        System.currentTimeMillis(), message.author.id == account.accountId, false)

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val join = push("phx_join", JsonObject())
            joinRef = ref.toString()
            webSocket.send(join)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = JsonParser.parseString(text).asJsonArray
            if (webSocket !== socket || frame[2].asString != "chat:public") return
            val payload = frame[4].asJsonObject
            val s = state.value
            when (frame[3].asString) {
                "phx_reply" -> if (!frame[1].isJsonNull && frame[1].asString == joinRef) {
                    val ok = payload["status"]?.asString == "ok"
                    state.value = ShoutboxState(s.items, ok, false, null, !ok, null, s.limit, s.loaded || !ok)
                }
                "messages" -> state.value = ShoutboxState(ArrayList(TuskyHelpers.parseMessages(payload, gson).map { item(it as ShoutMessage) }),
                    s.live, s.connecting, null, s.refused, null, s.limit, true)
                "new_msg" -> TuskyHelpers.parseMessage(payload, gson)?.let {
                    state.value = ShoutboxState(ArrayList(s.items + item(it)), s.live, s.connecting, null, s.refused, null, s.limit, true)
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            val s = state.value
            if (webSocket === socket) state.value = ShoutboxState(s.items, false, false, FailureReason.NO_NETWORK, false, null, s.limit, true, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            val s = state.value
            if (webSocket === socket) state.value = ShoutboxState(s.items, false, false, FailureReason.NO_NETWORK, false, null, s.limit, true, t.message)
        }
    }

    init {
        refresh()
    }
}
