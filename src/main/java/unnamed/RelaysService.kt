package unnamed

/** The relays a server follows, as its admin API lets moderators add, list and remove them. */
interface RelaysService {
    /** Follows the relay at [url]; null when the server's answer names no relay. */
    suspend fun add(url: String): RelayInfo2?

    suspend fun list(): List<RelayInfo2>

    suspend fun remove(relay: RelayInfo2)
}
