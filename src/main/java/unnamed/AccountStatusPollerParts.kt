package unnamed

import com.google.gson.reflect.TypeToken

/**
 * AccountStatusPoller's state: a fetch is running, whether the last one failed (and was to show it),
 * and whether the hashtag is followed, as last stored (null until known).
 */
data class PollUiState(val loading: Boolean = false, val error: Boolean = false, val following: Boolean? = null)

/** The stored snapshots of the followed hashtags: one for each tag and one for the list of all of them. */
object SnapshotKeys {
    /** The followed hashtags, in the order they were followed. */
    @JvmField
    val ALL = StoredSnapshotKey("followed_tags", object : TypeToken<List<FollowedTag>>() {}.type)

    /** The tag [name] with its following state. */
    fun forTag(name: String) = StoredSnapshotKey("followed_tag:$name", FollowedTag::class.java)
}

/** The owner's stored snapshot under [key] and when it was saved, or null (SnapshotRepository.loadStoredSnapshot). */
suspend fun SyncNotifier.getSnapshot(owner: Long, key: StoredSnapshotKey): FetchResult? =
    snapshots.loadStoredSnapshot(owner, key) as FetchResult?
