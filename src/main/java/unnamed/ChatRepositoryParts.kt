package unnamed

import android.text.Spanned
import android.util.Log
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit

/**
 * Pleroma's chat API through the app's HTTP client, as one account (the domain and token headers
 * ChatActivity sends). An error answer is thrown as an [ApiException2] with its status.
 */
class ConversationRepository2(private val retrofit: Retrofit, private val gson: Gson) {

    suspend fun <T> get(account: Account, path: String, query: Map<String, String>, type: Type): T = withContext(Dispatchers.IO) {
        val url = retrofit.baseUrl().resolve(path)!!.newBuilder()
        for ((name, value) in query) {
            url.addQueryParameter(name, value)
        }
        val request = Request.Builder().url(url.build())
            .header("domain", account.domain).header("Authorization", "Bearer " + account.accessToken).build()
        retrofit.callFactory().newCall(request).execute().use { response ->
            val body = response.body!!.string()
            if (!response.isSuccessful) {
                throw ApiException2(retrofit2.Response.error<Any>(body.toResponseBody(), response))
            }
            gson.fromJson<T>(body, type)
        }
    }
}

/** What a chat operation (ChatRepository.runLockedChatOperation) works on: the chat API as [account]. */
class AccountChats(val repository: ChatRepository, val account: Account) {
    suspend fun <T> get(path: String, query: Map<String, String>, type: Type): T =
        repository.chatDao.get(account, path, query, type)
}

/** Marks the coroutine context of an operation run for the account [accountId]. */
class AccountContextElement(val accountId: Long) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<AccountContextElement>
}

/** No stored account has the id a chat operation was asked for. */
class NotFoundException(val accountId: Long) : Exception("no account $accountId")

/** Runs [operation] on the chat API as [account]. */
class ChatOperationBlock(
    private val operation: suspend (Any) -> Any?,
    private val repository: ChatRepository,
    private val account: Account,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = operation(AccountChats(repository, account))
}

/** The account's newest chats, [pageSize] of them (GET api/v1/pleroma/chats). */
class LoadChatPageCoroutine(private val pageSize: Int) : suspend (Any) -> Any? {
    override suspend fun invoke(calls: Any): Any? = (calls as AccountChats).chatPage(pageSize, 0)
}

/** Page [page] of the account's chats, [pageSize] a page, offset by the pages before. */
class LoadOlderChatsBlock(private val page: Int, private val pageSize: Int) : suspend (Any) -> Any? {
    override suspend fun invoke(calls: Any): Any? = (calls as AccountChats).chatPage(pageSize, page * pageSize)
}

private suspend fun AccountChats.chatPage(limit: Int, offset: Int): List<ChatEntity> {
    val chats: Array<ChatNotificationData> = get(
        "api/v1/pleroma/chats",
        mapOf("limit" to limit.toString(), "offset" to offset.toString()),
        Array<ChatNotificationData>::class.java,
    )
    val fetchedAt = repository.currentTime()
    return chats.map { ChatRepository.toLocalChat(it, account.id, fetchedAt) }
}

/** The chat [chatId] of the account (GET api/v1/pleroma/chats/{id}), with [targetId], the account it is with. */
class DispatchCoroutine(
    private val repository: ChatRepository,
    private val accountId: Long,
    private val chatId: String,
    private val targetId: String,
) : suspend () -> Any {
    override suspend fun invoke(): Any = dispatchUpdate(repository, accountId, chatId, targetId)!!
}

/** Stores the newest chats in place of those stored for the account. */
class StoreChatPageBlock(
    private val chats: List<ChatEntity>,
    private val pageSize: Int,
    private val repository: ChatRepository,
    private val accountId: Long,
    private val startedAt: Long,
    private val finishedAt: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.mutex.withLock { repository.api.replaceEntries(accountId, ArrayList(chats), ArrayList()) }
    }
}

/** Stores older chats beside those stored for the account. */
class StoreOlderChatsBlock(
    private val chats: List<ChatEntity>,
    private val repository: ChatRepository,
    private val accountId: Long,
    private val fetchedAt: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.mutex.withLock {
            for (chat in chats) {
                repository.api.savePage(accountId, chat, null)
            }
        }
    }
}

/** Stores a fetched chat with its last message. */
class StoreChatBlock(
    private val repository: ChatRepository,
    private val accountId: Long,
    private val chat: ChatNotificationData,
    private val fetchedAt: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val message = chat.lastMessage?.let { repository.toEntity(accountId, it, fetchedAt) }
        repository.mutex.withLock {
            repository.api.savePage(accountId, ChatRepository.toLocalChat(chat, accountId, fetchedAt), message)
        }
    }
}

/** Drops a chat the server no longer has, with its messages, from the account's store. */
class LockedCacheWriter(
    private val repository: ChatRepository,
    private val accountId: Long,
    private val chatId: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.mutex.withLock { repository.api.updateEntry(accountId, chatId) }
    }
}

/** Runs a store of the chat repository ([description], for the account [accountId]); a failure is logged, not thrown. */
class TimedBlock(
    private val action: suspend () -> Unit,
    private val description: String,
    private val accountId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val startedAt = System.currentTimeMillis()
        try {
            action()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("ChatRepository", "storing $description for account $accountId failed", e)
            return
        }
        Log.d("ChatRepository", "stored $description for account $accountId in ${System.currentTimeMillis() - startedAt} ms")
    }
}

/** An entry of a list of previews (ChatRepository.appendTextIfNeeded): a preview found, or a text in its place. */
sealed interface PreviewEntry

class PreviewSuccess(@JvmField val value: Any?) : PreviewEntry

class PreviewText(@JvmField val text: String) : PreviewEntry

/** The text as a preview shows it: on one line, without the whitespace around it. */
fun String.toPreviewText(): String = trim().replace(kotlin.text.Regex("\\s+"), " ")

/** The text without the trailing line breaks Html.fromHtml ends paragraphs with. */
fun Spanned.normalizeSpans(): CharSequence {
    var end = length
    while (end > 0 && Character.isWhitespace(this[end - 1])) {
        end--
    }
    return subSequence(0, end)
}

/** A chat of an account, as ChatRepository keeps each chat's refresh generation. */
data class ChatKey(val accountId: Long, val chatId: String)

/**
 * Stores a chat's fetched messages ([entities], newest first) as its page [pageKey]: kind 0 puts them
 * in place of those stored, any other kind adds each to them.
 */
class SaveMessagesLambda(
    private val repository: ChatRepository,
    private val accountId: Long,
    private val pageKey: String,
    private val entities: List<ChatMessageEntity>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (kind == 0) {
            repository.api.syncEntries(accountId, pageKey, ArrayList(entities))
        } else {
            for (entity in entities) {
                repository.api.saveEntry(accountId, entity)
            }
        }
    }
}
