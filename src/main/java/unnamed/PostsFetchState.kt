package unnamed

/**
 * What a posts fetch served from its cache has to tell about the server: the stored posts' own
 * failure and stored time, the journal's failure, or nothing.
 */
sealed interface PostsCacheState {
    /** Posts loaded from the cache after the server failed with [item]; [itemId] is when they were stored (ms). */
    class Loaded(@JvmField val item: FailureReason?, @JvmField val itemId: Long?) : PostsCacheState

    /** The cache holds no failure of its own; the journal's last failure stands. */
    object FromJournal : PostsCacheState

    /** The posts are fresh: no failure to tell. */
    object Fresh : PostsCacheState
}

/** The fetch journal's last failure for the posts, if any. */
class JournalState(@JvmField val item: FailureReason?)

/** A posts fetch: [itemId] is when the posts it shows were stored (ms), null when unknown. */
class PostsFetch(@JvmField val itemId: Long?)
