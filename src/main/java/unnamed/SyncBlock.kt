package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.coroutines.Continuation

/**
 * A store's start-up load, launched when the store is built. Kind 1: the federated emoji
 * catalogue ([InstanceRepository]) publishes the instances saved under its "instances" key; the
 * changes to the catalogue wait for it (`syncJob`), so they apply to the saved list.
 */
class SyncBlock(
    private val kind: Byte,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val owner: Any,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> loadCatalogue(owner as InstanceRepository)
            else -> throw IllegalArgumentException("SyncBlock kind $kind is not written yet")
        }
    }

    private fun loadCatalogue(repository: InstanceRepository) {
        val json = repository.preferences.getString("instances", null) ?: return
        // Unreadable saved text leaves the catalogue empty; the next save writes it again.
        val entries = try {
            Gson().fromJson(json, Array<CatalogueEntry>::class.java)?.toList().orEmpty()
        } catch (e: JsonParseException) {
            Timber.w(e, "Unreadable federated emoji catalogue")
            return
        }
        repository.updateInstances(entries)
    }
}
