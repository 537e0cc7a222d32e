/*
 * Loads an account's chats, older chat pages and single chats, converts chat messages to and from
 * stored entities, and stores fetched results in the background. Each read first runs its load
 * through runLockedChatOperation. That call resolves the account by id, or takes the active
 * account when its id matches, and throws NotFoundException otherwise. It then runs the operation
 * under an AccountContextElement. After the load, a timestamp is taken and a storing block is
 * handed to runIfChatExists, which waits for the store to finish. A 404 or 410 on a single chat
 * marks the chat as gone and drops its cached copy before the error propagates.
 */
package unnamed

import android.text.Html
import android.text.SpannedString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenbevex.tusky.entity.Attachment
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class ChatRepository(
    val api: PageRepository,
    val chatDao: ConversationRepository2,
    val timeSource: CacheRepository,
    val chatCache: AccountManager,
    val gson: Gson,
    val scope: CoroutineScope,
    val cacheRemover: BinaryOperation,
) {
    /**
     * Stores launched by runIfChatExists run on the IO dispatcher.
     */
    val dispatcher = Dispatchers.IO
    val mutex = Mutex()
    /**
     * Supplies increasing generation numbers for goneChats; the first incrementAndGet returns 1.
     */
    val idCounter = AtomicLong()
    /**
     * Keyed by (accountId, chatId); each new 404 or 410 for the same pair overwrites the value
     * with a higher generation.
     */
    val goneChats = ConcurrentHashMap<Pair<Any?, Any?>, Long>()

    /** Each chat's refresh generation: a refresh's messages are stored only while it is still the chat's latest. */
    val generations = ConcurrentHashMap<ChatKey, Long>()

    //region Read ops

    suspend fun fetchChats(limit: Int, accountId: Long): List<ChatEntity> {
        // startedAt is taken before the load and finishedAt after it, and both go to the store
        // block.
        val startedAt = currentTime()
        // Clamps the requested size, so 0 becomes 1, 100 becomes 40 and 20 stays 20.
        val pageSize = limit.coerceIn(1, 40)
        // The cast checks only that the result is a List; a wrong element type fails later, when
        // an element is used.
        @Suppress("UNCHECKED_CAST")
        val chats = runLockedChatOperation(accountId, LoadChatPageCoroutine(pageSize)) as List<ChatEntity>
        val finishedAt = currentTime()
        // The store is skipped if the account can no longer be resolved, and the method returns
        // only after the store job completes.
        runIfChatExists(accountId, "chats", StoreChatPageBlock(chats, pageSize, this, accountId, startedAt, finishedAt))
        return chats
    }

    /**
     * Unlike fetchChats, pageSize is passed through unclamped, and only the time after the load is
     * recorded.
     */
    suspend fun fetchOlderChats(accountId: Long, page: Int, pageSize: Int): List<ChatEntity> {
        @Suppress("UNCHECKED_CAST")
        val chats = runLockedChatOperation(accountId, LoadOlderChatsBlock(page, pageSize)) as List<ChatEntity>
        val fetchedAt = currentTime()
        runIfChatExists(accountId, "older chats", StoreOlderChatsBlock(chats, this, accountId, fetchedAt))
        return chats
    }

    suspend fun fetchChat(accountId: Long, chatId: String, targetId: String): ChatNotificationData {
        // A 404 or 410 here drops the local chat and rethrows, so no store runs for that call.
        val chat = fetchChatOrDropIfGone(accountId, chatId, DispatchCoroutine(this, accountId, chatId, targetId)) as ChatNotificationData
        val fetchedAt = currentTime()
        runIfChatExists(accountId, "chat", StoreChatBlock(this, accountId, chat, fetchedAt))
        return chat
    }

    //endregion

    fun currentTime(): Long = timeSource.timeProvider.currentTimeMillis()

    /**
     * Content is written as the original HTML when it is a SpannedWrapper from toMessage, and is
     * converted with Html.toHtml otherwise. Null content, attachment or card stay null, while
     * emojis are always serialized.
     */
    fun toEntity(accountId: Long, message: ChatMessage, fetchedAt: Long): ChatMessageEntity {
        val id = message.id
        val text: String? = message.content?.let { (it as? SpannedWrapper)?.plainText ?: Html.toHtml(it, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL) }
        val conversationId = message.chatId
        val messageAccountId = message.accountId
        val createdAt = message.createdAt.time
        val attachmentJson = message.attachment?.let { gson.toJson(it, Attachment::class.java) }
        val emojisJson = gson.toJson(message.emojis)
        val cardJson = message.card?.let { gson.toJson(it, Card::class.java) }
        return ChatMessageEntity(accountId, id, text, conversationId, messageAccountId, createdAt, attachmentJson, emojisJson, cardJson, fetchedAt)
    }

    /**
     * Any RuntimeException, in reading the entity or in parsing its JSON, makes the result null
     * instead of propagating.
     */
    fun toMessage(entity: ChatMessageEntity): ChatMessage? {
        try {
            val messageId = entity.getMessageId()
            val html = entity.getContent()
            val content = html?.let {
                // Keeping the source HTML beside the parsed spans lets toEntity write back the
                // same HTML without another conversion.
                val spanned = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY, null, null)
                val normalized = spanned.normalizeSpans()
                val copy = SpannedString(normalized)
                SpannedWrapper(it, copy)
            }
            val chatId = entity.getChatId()
            val accountId = entity.getAccountId()
            val createdAt = Date(entity.getCreatedAt())
            val attachmentJson = entity.getAttachment()
            return try {
                ChatMessage(
                    messageId,
                    content,
                    chatId,
                    accountId,
                    createdAt,
                    attachmentJson?.let { gson.fromJson(it, Attachment::class.java) },
                    gson.fromJson<List<CustomEmoji2>?>(entity.getEmojis(), emojiListToken.type).orEmpty(),
                    entity.getCard()?.let { gson.fromJson(it, Card::class.java) },
                )
            } catch (e: RuntimeException) {
                EmptyHolder.defaultHandler
                null
            }

        } catch (e: RuntimeException) {
            EmptyHolder.defaultHandler
            return null
        }
    }

    companion object {
        /**
         * The TypeToken keeps the List's element type, which Gson needs to build CustomEmoji2
         * items.
         */
        val emojiListToken = object : TypeToken<List<CustomEmoji2>?>() {}

        val listedChatsKey = StoredSnapshotKey(
            "chats:listed",
            StringListType().type,
        )

        @JvmStatic
        fun appendTextIfNeeded(text: String, results: ArrayList<PreviewEntry>) {
            val lastOrNull = results.lastOrNull()
            if (lastOrNull is PreviewSuccess) {
                results.add(PreviewText(text.toPreviewText()))
            }
        }

        @JvmStatic
        fun toLocalChat(chat: ChatNotificationData, accountId: Long, fetchedAt: Long): ChatEntity {
            return ChatEntity(
                accountId,
                chat.unreadCount.toLong(),
                chat.updatedAt.time,
                fetchedAt,
                chat.id,
                chat.account.id,
                chat.lastMessage?.id,
            )
        }
    }

    /**
     * Only errors with codes 404 and 410 trigger the cleanup; every ApiException2 is rethrown
     * either way.
     */
    suspend fun <T : Any> fetchChatOrDropIfGone(accountId: Long, chatId: String, request: suspend () -> T): T {
        try {
            return request()
        } catch (e: ApiException2) {
            // The chat no longer exists on the server: remember that and drop the local copy
            if (e.getCode() == 404 || e.getCode() == 410) {
                val key = Pair(accountId, chatId)
                val generation = idCounter.incrementAndGet()
                goneChats[key] = generation
                // runIfChatExists joins the launched write, so the local update finishes before
                // cacheRemover is called.
                runIfChatExists(accountId, "gone chat", LockedCacheWriter(this, accountId, chatId))
                cacheRemover.invoke(accountId, chatId)
            }
            throw e
        }
    }

    /**
     * The account must resolve before the operation runs; the operation then executes with the
     * account's id in the coroutine context.
     */
    suspend fun runLockedChatOperation(accountId: Long, operation: suspend (Any) -> Any?): Any? {
        // Falls back to the active account when it has the requested id
        var account = chatCache.getAccountById(accountId)
        if (account == null) {
            account = chatCache.activeAccount
            // For example, if id 5 is not found and the active account has id 7, the result is
            // null and NotFoundException is thrown.
            if (account == null || account.id != accountId) {
                account = null
            }
        }
        if (account == null) {
            throw NotFoundException(accountId)
        }
        return withContext(AccountContextElement(accountId), ChatOperationBlock(operation, this, account))
    }

    /** Runs a store of the chat repository for the account (RefreshMessagesCoroutine's name for [runIfChatExists]). */
    suspend fun update(accountId: Long, description: String, action: suspend () -> Unit) = runIfChatExists(accountId, description, action)

    /**
     * Resolves the account like runLockedChatOperation, but a missing account skips the action
     * silently rather than throwing. The launched TimedBlock is joined, so callers resume only
     * after the action ends.
     */
    suspend fun runIfChatExists(accountId: Long, description: String, action: suspend () -> Unit) {
        var account = chatCache.getAccountById(accountId)
        if (account == null) {
            account = chatCache.activeAccount
            if (account == null || account.id != accountId) {
                account = null
            }
        }
        if (account != null) {
            scope.launch(dispatcher, block = TimedBlock(action, description, accountId)).join()
        }
    }
}
