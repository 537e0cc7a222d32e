package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The cache one set of MisskeyClients shares (RepositoryFactory hands its one instance to every
 * client it builds; MisskeyAdminApi makes its own). [jobs] runs one request per key at a time,
 * [cache] also keeps each value until a write of the same account releases it.
 */
class MisskeyRequestCache {
    val jobs = JobRegistry(0)
    val cache = Values()

    /** The key of one lookup of one account: its domain, token and what it looks up. */
    fun key(domain: String, token: String, id: String): List<String> = listOf(domain, token, id)

    /** Drops the values kept for the account of [domain] and [token]. */
    fun release(domain: String, token: String) {
        cache.values.keys.removeIf { it[0] == domain && it[1] == token }
    }

    inner class Values {
        internal val values = ConcurrentHashMap<List<String>, Any>()

        /** The kept value of [key], else [block]'s value (one run per key at a time), kept if not null. */
        suspend fun getOrCompute(key: List<String>, block: suspend () -> Any?): Any? {
            values[key]?.let { return it }
            val value = jobs.getOrCompute(key, block)
            if (value != null) values[key] = value
            return value
        }
    }
}
