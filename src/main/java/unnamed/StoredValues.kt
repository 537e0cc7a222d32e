package unnamed

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The values the store keeps per account under a [StoredKey], as JSON: each one observed is read
 * back as its key's type (null until one is put), and again whenever another is put.
 */
class StoredValues(private val gson: Gson) {
    private val slots = ConcurrentHashMap<String, MutableStateFlow<String?>>()

    private fun slot(accountId: Long, key: StoredKey) = slots.getOrPut("$accountId:${key.key}") { MutableStateFlow(null) }

    fun observe(accountId: Long, key: StoredKey): Flow<Any?> =
        slot(accountId, key).map { json -> json?.let { gson.fromJson<Any?>(it, key.type) } }

    fun put(accountId: Long, key: StoredKey, value: Any?) {
        slot(accountId, key).value = gson.toJson(value, key.type)
    }
}
