/*
 * Thin suspend entry points that forward chat, page, timeline-cache and sync requests to their
 * repositories. Each one adds little beyond a context switch, a task wrapper, a cast or
 * single-element lists around one call.
 */
package unnamed

import java.util.ArrayList
import kotlinx.coroutines.withContext

suspend fun dispatchStore(service: ChatRepository, value: Long, key: String, list: ArrayList<ChatMessageEntity>) {
    // The api reference is read before the context switch, and the block below uses only that
    // captured reference.
    val target = service.api
    // The repository work runs on the repository's own context
    withContext(service.dispatcher) {
        target.syncEntries(value, key, list)
    }
}

suspend fun dispatchUpdate(service: ChatRepository, value: Long, first: String, second: String): Any? {
    // The locked operation's result is passed back unchanged.
    return service.runLockedChatOperation(value, TextPairTask(first, second, null, 2))
}

suspend fun dispatchRefresh(target: PageRepository, value: Long, list: ArrayList<ChatEntity>, list2: ArrayList<ChatMessageEntity>) {
    target.replaceEntries(value, list, list2)
}

suspend fun dispatchEntry(target: PageRepository, value: Long, entry: ChatEntity, data: ChatMessageEntity) {
    target.savePage(value, entry, data)
}

suspend fun dispatchStatusChange(handler: CacheRepository, value: Long, key: String, ref: TimelineType) {
    // Only the one status key is refreshed, with STATUS as the content kind and the timeline's
    // route as the only route.
    handler.timelineDao.refreshPages(value, ContentKind.STATUS, listOf(key), listOf(ref.route))
}

suspend fun dispatchSync(service: SyncService, target: SyncTarget, key: String, value: Long): Any? {
    // If the store is any other implementation, the cast throws ClassCastException.
    return (service.store as StoreImpl).sync(target, key, value)
}

suspend fun dispatchChange(store: StoredTimelineCache, value: Long, ref: TimelineType, list: List<String>) {
    // Here the content kind comes from the timeline type, and several keys go in one call.
    store.refreshPages(value, ref.category, list, listOf(ref.route))
}
