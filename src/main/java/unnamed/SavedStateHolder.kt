/*
 * Holds one or two objects, and the role byte decides which methods apply. The roles are counters
 * for nextId and nextCount, a pending-request store with a Gson parser for queueAccountRequest, or
 * any pair with a caller-chosen role. The methods cast `object` and `extra` to their role's types,
 * so calling one on a holder with another role throws ClassCastException. The companion's copyTree
 * deep-copies Gson JSON trees.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonArray

// Multi-role holder: each constructor sets up the objects one role needs and records it in `is`.
class SavedStateHolder {
    @JvmField
    val `is`: Byte

    @JvmField
    val `object`: Any?

    @JvmField
    var extra: Any? = null

    /**
     * Two counters: `object` starts at Long.MIN_VALUE for nextId and `extra` at zero for
     * nextCount. (Role 11, the list-item store, is MergedLibraryStateHolder's.)
     */
    constructor(b: Byte) {
        `is` = b
        `object` = AtomicLong(Long.MIN_VALUE)
        extra = AtomicLong(0L)
    }

    constructor(store: PendingRequestStore, parser: com.google.gson.Gson) {
        `is` = 2
        `object` = store
        extra = parser
    }

    constructor(first: Any?, second: Any?, b: Byte) {
        `is` = b
        `object` = first
        extra = second
    }

    override fun toString(): String =
        when (this.`is`.toInt()) {
            // Role 3 keeps a string in `object` and returns it; every other role uses the default
            // Object text.
            3 -> this.`object` as String
            else -> super.toString()
        }

    /**
     * Returns null when no request is stored under callback. A request that belongs to another
     * account throws a mismatch error instead of being returned.
     */
    suspend fun queueAccountRequest(accountId: Long, callback: String, name: Class<*>): QueuedRequest? {
        val store = `object` as PendingRequestStore
        val request = store.find(callback) as StoredPendingRequest?
        if (request == null) {
            return null
        }
        if (request.accountId() == accountId) {
            return QueuedRequest(this, callback, name, accountId)
        }
        CollectionFactory.throwMismatch("The queued request does not belong to this account")
        return null
    }

    fun nextCount(): Long {
        return (extra as AtomicLong).updateAndGet(LongStepper(this))
    }

    fun nextId(): Long {
        return (`object` as AtomicLong).updateAndGet(LongStepper())
    }

    companion object {
        @JvmStatic
        fun copyTree(value: JsonElement): JsonElement {
            if (value is JsonObject) {
                val copy = JsonObject()
                for (key in ListUtils.asList(value.asJsonObject.keySet())) {
                    val child = value.asJsonObject.get(key)
                    copy.add(key, copyTree(child))
                }
                return copy
            } else if (value is JsonArray) {
                val copy = JsonArray()
                for (item in value.asJsonArray.asList()) {
                    copy.add(copyTree(item))
                }
                return copy
            } else {
                return value
            }
        }
    }
}
