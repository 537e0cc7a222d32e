/*
 * Fetches custom emojis for a normalized instance domain and saves them as its catalogue entry,
 * replacing any old one. It waits for the store's sync job, then holds the store lock through
 * check, fetch and save.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock

class ReplaceCatalogueEntry(
    private val label: String,
    private val store: InstanceRepository,
    private val validate: Boolean) {

    suspend operator fun invoke(): CatalogueEntry {
        val entryId = TuskyHelpers.normalizeInstanceDomain(label)

        store.syncJob.join()

        return store.lock.withLock {
            val api = store.api
            require(!validate || store.instancesState.value.any { it.id == entryId }) {
                "Instance is not in the catalogue"
            }
            val emojis = api.getCustomEmojis(entryId)
            val entry = CatalogueEntry(entryId, emojis)
            // A cancelled caller stops here, before the catalogue is saved.
            currentCoroutineContext().ensureActive()
            val filtered = store.instancesState.value.filter { it.id != entryId }
            store.saveInstances((filtered + entry).sortedWith(NonZeroPredicate(22)))
            entry
        }
    }
}
