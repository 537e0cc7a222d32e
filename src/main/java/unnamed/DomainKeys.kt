package unnamed

import java.util.Locale

/** The key a hidden server is stored under (its "domain" tombstone), as the cache compares accounts' domains. */
object DomainKeys {
    @JvmStatic
    fun of(domain: String): String = domain.trim().trimEnd('/').lowercase(Locale.ROOT)
}
