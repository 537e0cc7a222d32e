package unnamed

import java.net.IDN
import java.util.Locale
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import kotlinx.coroutines.sync.Mutex

/**
 * Shared access to the server's `admin/meta` settings document.
 *
 * Reads go through one cached fetch ([getMeta]). A write is a
 * read-modify-write: [updateMeta] reads the complete current document,
 * applies the caller's change and posts the whole object to
 * `admin/update-meta`, so fields the caller does not touch are preserved.
 */
class MetaStore(private val calls: MisskeyAdminCalls) {

    // Serializes writes so two updates cannot interleave their read and write.
    private val mutex = Mutex()

    // One cached fetch shared by everything backed by the `admin/meta` document.
    private val cache = ScopedRunner<InstanceMetadata> { fetchMeta() }

    /** Drop the cached `admin/meta` so the next [getMeta] refetches. */
    fun invalidate() {
        cache.invalidate()
    }

    /**
     * Read-modify-write the whole `admin/meta` document via `admin/update-meta`.
     *
     * The current meta is fetched fresh ([fetchMeta], not the cached
     * [getMeta]); [transform] turns it into the body to send, with null values
     * sent as JSON null. Returns without a request when [transform] yields
     * nothing to send. Once the request is made, the cache is invalidated
     * whether it succeeds or fails.
     */
    suspend fun updateMeta(transform: (Any?) -> Map<String, Any?>) {
        mutex.lock()
        try {
            // Fetched fresh while writes are serialized and bypassing the cache, so the transform
            // sees the latest server state, including the previous update's result.
            val body = transform(fetchMeta())
            // An empty change skips the request and leaves the cache untouched; the outer finally
            // still runs.
            if (body.isEmpty()) return
            try {
                calls.request(
                    endpoint = "admin/update-meta",
                    queries = *body.map { (key, value) -> Pair(key, value ?: JsonNull.INSTANCE) }.toTypedArray(),
                )
            } finally {
                // Next read must reflect the new settings on the server.
                cache.invalidate()
            }
        } finally {
            mutex.unlock()
        }
    }

    /** Raw `admin/meta`, fetched without the cache. */
    suspend fun fetchMeta(): InstanceMetadata =
        calls.callApi<InstanceMetadata>("admin/meta")

    /** Cached `admin/meta`. */
    suspend fun getMeta(): InstanceMetadata = cache.get()

    /** [updateMeta] as the federation area makes it: [edit] stages the changed host lists, read against the fresh meta. */
    suspend fun updateMeta(edit: (InstanceMetadata, HostPolicyMap) -> Unit) =
        updateMeta { meta -> HostPolicyMap().also { edit(meta as InstanceMetadata, it) } }

    companion object {
        /** Builds a [jp3] holding every string in [values], in order. */
        fun buildStringArray(values: ArrayList<String>): JsonArray {
            val array = JsonArray()
            for (value in values) {
                array.add(value)
            }
            return array
        }

        /**
         * Normalizes a domain: trims it, strips a leading `*.` and trailing
         * dots, lowercases it and converts it to ASCII (IDN) when possible.
         */
        fun normalizeDomain(domain: String): String {
            // Trimming runs first so surrounding spaces cannot hide the "*." prefix, e.g. "
            // *.Example.COM.. " becomes "example.com".
            val lower = domain.trim().removePrefix("*.").trimEnd('.').lowercase(Locale.ROOT)
            return try {
                // Unicode labels become punycode, e.g. "bücher.de" becomes "xn--bcher-kva.de".
                IDN.toASCII(lower, IDN.ALLOW_UNASSIGNED)
            } catch (e: IllegalArgumentException) {
                // Input that IDN rejects, such as an overlong label, is returned lowercased but
                // unconverted.
                lower
            }
        }
    }
}
