package unnamed

import java.util.ArrayList
import kotlinx.coroutines.withContext

suspend fun dispatchStore(service: PageService, value: Long, key: String, list: ArrayList<Any?>) {
    val target = service.repository
    // The repository work runs on the repository's own context
    withContext(target.dispatcher) {
        target.storeItems(value, key, list)
    }
}

suspend fun dispatchUpdate(service: PageService, value: Long, first: String, second: String): Any? {
    return service.runForAccount(value, TextPairTask(first, second, null, 2))
}

suspend fun dispatchRefresh(target: PageRepository, value: Long, list: ArrayList<Any?>, list2: ArrayList<Any?>) {
    target.refreshItems(value, list, list2)
}

suspend fun dispatchEntry(target: PageRepository, value: Long, entry: PageEntry, data: PageEntryData) {
    target.storeEntry(value, entry, data)
}

suspend fun dispatchStatusChange(handler: StatusActionHandler, value: Long, key: String, ref: EntityRef) {
    // A single status key is applied with the referenced id; the kind is always STATUS.
    handler.entityStore.applyChange(value, EntityKind.STATUS, listOf(key), listOf(ref.id))
}

suspend fun dispatchSync(service: SyncService, target: SyncTarget, key: String, value: Long): Any? {
    // Throws ClassCastException unless the store is a StoreImpl.
    return (service.store as StoreImpl).sync(target, key, value)
}

suspend fun dispatchChange(store: EntityStore, value: Long, ref: EntityRef, list: List<Any?>) {
    // Applies the list under the reference's own kind, with only its id.
    store.applyChange(value, ref.kind, list, listOf(ref.id))
}
