package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The values the store keeps per account under a key (a SavedStateHolder of kind 3: its name and
 * type), as JSON: each one observed is read back as its key's type (null until one is put), and
 * again whenever another is put.
 */
class StoredValues(private val gson: Gson) {
    private val slots = ConcurrentHashMap<String, MutableStateFlow<String?>>()

    private fun slot(accountId: Long, key: SavedStateHolder) = slots.getOrPut("$accountId:${key.`object` as String}") { MutableStateFlow(null) }

    fun observe(accountId: Long, key: SavedStateHolder): Flow<Any?> =
        slot(accountId, key).map { json -> json?.let { gson.fromJson<Any?>(it, key.extra as Type) } }

    fun put(accountId: Long, key: SavedStateHolder, value: Any?) {
        slot(accountId, key).value = gson.toJson(value, key.extra as Type)
    }
}
