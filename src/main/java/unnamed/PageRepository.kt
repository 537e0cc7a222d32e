/*
 * Stores chat pages and their messages through Room's performSuspending. Reads run with isReadOnly
 * true, and each write runs in its own transaction, not one transaction per method. The number at
 * the end of each statement object selects the query it runs. syncEntries and saveEntry read the
 * stored rows first and use them to choose what to write.
 */
package unnamed

import androidx.room.util.performSuspending

class PageRepository(@JvmField val account: AccountRepository2) {

    /** The database the chats' clear-outs run on (FollowDeleteQuery). */
    @JvmField
    val clearAll: AccountRepository2 = account

    @JvmField
    val pageCache = EntityAdapter(0)

    @JvmField
    val entryCache = EntityAdapter(1)

    suspend fun syncEntries(
        accountId: Long,
        pageKey: String,
        items: ArrayList<ChatMessageEntity>,
    ) {
        // At most 100 items are stored per call
        val safeItems = items.take(100)
        val top = safeItems.firstOrNull()

        val pageTop1 = performSuspending(account, true, false, KeyedStatement(accountId, pageKey, 4)) as ChatEntity?
        val lastItemId = pageTop1?.lastMessageId
        var pageTop0 = if (lastItemId == null) {
            null
        } else {
            performSuspending(account, true, false, KeyedStatement(accountId, lastItemId, 2)) as ChatMessageEntity?
        }
        // The stored last item only counts if it is still the newest one
        if (pageTop0 == null || top != null && top.messageId != pageTop0.messageId) {
            pageTop0 = null
        }

        performSuspending(account, false, true, KeyedStatement(accountId, pageKey, 0))
        performSuspending(account, false, true, ListStatement(this, safeItems, 1))

        if (pageTop0 != null) {
            commitItem(ChatMessageEntity.copy(pageTop0, top != null))
        } else if (pageTop1 != null && top != null && pageTop1.lastMessageId != top.messageId) {
            val updatedPage = ChatEntity.copyWithLastMessage(
                pageTop1,
                maxOf(pageTop1.updatedAt, top.createdAt),
                top.messageId,
            )
            performSuspending(account, false, true, EntityStatement(this, updatedPage, 23))
        }
    }

    suspend fun replaceEntries(
        accountId: Long,
        pages: ArrayList<ChatEntity>,
        entries: ArrayList<ChatMessageEntity>,
    ) {
        performSuspending(account, false, true, AccountStatement(accountId, 4))
        performSuspending(account, false, true, ListStatement(this, pages, 0))
        for (entry in entries) {
            // Each entry goes through saveEntry one at a time, so it is checked against the rows
            // already stored.
            saveEntry(accountId, entry)
        }
    }

    suspend fun savePage(accountId: Long, page: ChatEntity, entry: ChatMessageEntity?) {
        performSuspending(account, false, true, EntityStatement(this, page, 23))
        if (entry == null) {
            return
        }
        saveEntry(accountId, entry)
    }

    suspend fun commitItem(entry: ChatMessageEntity) {
        performSuspending(account, false, true, EntityStatement(this, entry, 24))
    }

    suspend fun saveEntry(accountId: Long, entry: ChatMessageEntity) {
        val stored = performSuspending(account, true, false, KeyedStatement(accountId, entry.messageId, 2)) as ChatMessageEntity?
        val latest = performSuspending(account, true, false, KeyedStatement(accountId, entry.chatId, 5)) as ChatMessageEntity?
        when {
            // An already stored message is saved again with its own gapBelow passed along; when
            // there is neither a stored row nor a latest row, false is passed.
            stored != null -> commitItem(ChatMessageEntity.copy(entry, stored.gapBelow))
            latest == null -> commitItem(ChatMessageEntity.copy(entry, false))
            // If the chat's latest message is a different one, only the replace statement runs,
            // and the return skips the chat statement below.
            latest.messageId != entry.messageId -> {
                performSuspending(account, false, true, ReplaceStatement(latest.messageId, accountId, entry.chatId, 0))
                return
            }
            else -> commitItem(ChatMessageEntity.copy(entry, true))
        }
        performSuspending(account, false, true, KeyedStatement(accountId, entry.chatId, 1))
    }

    suspend fun updateEntry(accountId: Long, pageKey: String) {
        performSuspending(account, false, true, KeyedStatement(accountId, pageKey, 6))
        performSuspending(account, false, true, KeyedStatement(accountId, pageKey, 0))
    }

    /**
     * The two clear-out statements commit separately, in this order.
     */
    suspend fun clearAll() {
        performSuspending(account, false, true, DatabaseStatement(4))
        performSuspending(account, false, true, DatabaseStatement(6))
    }
}
