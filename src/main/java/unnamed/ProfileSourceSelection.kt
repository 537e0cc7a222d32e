package unnamed

/** Where ProfileUpdateBuilder takes a request's source from: a source given outright or one of [ListSource]. */
sealed interface SourceSelection

/** A source given outright; null when none is set. */
class SpoilerSource(@JvmField val value: FailureReason?) : SourceSelection

/** The federation's current source, or none. */
enum class ListSource : SourceSelection {
    CURRENT,
    NONE
}

/** What a [SourceRequest] is for. */
enum class SourceType {
    PROFILE
}

/** A request for [accountId]'s items from [source], after [lastId] when one is known. */
data class SourceRequest(
    val accountId: String,
    val source: FailureReason,
    val lastId: Long?,
    val type: SourceType
)

/** An entry cached for an account: its local id. */
class CachedProfileEntry(@JvmField val id: Long)

/** The entries cached for each account row, by the key they were cached under. */
class ProfileEntryCache {
    private val entries = HashMap<Pair<Long, String>, CachedProfileEntry>()

    /** The entry cached for [accountRowId] under [key], or null. */
    @Synchronized
    fun cacheStatus(accountRowId: Long, key: String): CachedProfileEntry? = entries[accountRowId to key]
}
