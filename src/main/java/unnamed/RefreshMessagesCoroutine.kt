/*
 * Turns a page of chat entries into message entities and saves them under the repository mutex. It
 * does so only while the chat's stored generation still equals the given one, so a stale refresh
 * writes nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

fun RefreshMessagesCoroutine(
    repository: ChatRepository,
    chatKey: ChatKey,
    generation: Long,
    items: List<ChatEntry>,
    accountId: Long,
    timestamp: Long,
    sinceId: String,
): suspend CoroutineScope.() -> Unit = {
    repository.mutex.withLock {
        // Results are dropped when the stored generation for this chat no longer matches
        if (repository.generations[chatKey] == generation) {
            // Entries without a message are dropped, but index still counts positions in the
            // unfiltered list.
            val entities = items.mapIndexedNotNull { index, item ->
                val message = item.getMessage()
                if (message == null) {
                    null
                } else {
                    val entity = repository.toEntity(accountId, message, timestamp)
                    // For items [message, gap], the message gets true as its gap flag.
                    val next = items.getOrNull(index + 1)
                    ChatMessageEntity.copy(entity, next is ChatGapEntry)
                }
            }
            repository.update(accountId, "messages", SaveMessagesLambda(repository, accountId, sinceId, entities, null, 0))
        }
    }
}
