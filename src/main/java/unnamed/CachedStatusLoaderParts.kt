package unnamed

import androidx.room.util.performSuspending
import com.fenbevex.tusky.entity.Status

/*
 * What CachedStatusLoader reads its rows and pending actions with, and the keys and values it
 * builds from them.
 */

/** A decoded row's key in CachedStatusLoader's caches: the owner, the row's version and its id. */
data class CacheKey4(val owner: Long, val version: Long, val id: String)

/**
 * A status' thread as stored: the statuses it answers (the root first) and the answers to it, when
 * the thread was fetched, and whether it is the server's whole thread ([complete] false for one
 * put together from the stored statuses' reply links alone).
 */
class ThreadContext(
    val ancestors: List<Status>,
    val descendants: List<Status>,
    val fetchedAt: Long,
    val complete: Boolean = true,
)

/** The queued action kinds that change a relationship rather than a status. */
fun relationshipActionTypes(): Set<String> = RELATIONSHIP_ACTION_TYPES

private val RELATIONSHIP_ACTION_TYPES = setOf("follow", "unfollow")

/** The relationship with its account id replaced, every other value kept. */
fun Relationship.withId(id: String): Relationship =
    Relationship(id, following, followedBy, blocking, muting, mutingNotifications, requested, showingReblogs, subscribing, blockingDomain, note, notifying, languages)

/** The owner's queued actions on one of [targetIds], oldest first (the order they apply in). */
@Suppress("UNCHECKED_CAST")
suspend fun DispatcherContext.loadListMembership(owner: Long, targetIds: List<String>): List<PendingAction> {
    val sql = Outlined.finishInClause(
        ") ORDER BY createdAt, id",
        StringBuilder("SELECT * FROM PendingAction WHERE owner = ? AND targetId IN ("),
        targetIds,
    )
    return performSuspending(db, true, false, QueryRowsLoader(sql, owner, targetIds, 0)) as List<PendingAction>
}
