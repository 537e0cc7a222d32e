package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What a refresh of a stored timeline shows: whether it is loading, and the error it ended with. */
data class TimelineRefreshState(val loading: Boolean = false, val error: FailureReason? = null)

/**
 * A stored timeline as a [StateRefresher] refreshes it: the account and timeline ([source]) it syncs
 * through [services] (StoredTimelineCache, ending in GapLoaded, or GapFailed with its
 * [FailureReason]), the pager it fetches with, and the state the refresh writes.
 */
class CachedTimelineModel(
    val services: CacheRepository,
    val accountId: Long,
    val source: StateFlow<TimelineType>,
    val pagingController: UploadOptions,
    val pageSize: Int,
) {
    val uiState: MutableStateFlow<TimelineRefreshState> = MutableStateFlow(TimelineRefreshState())

    /** Bumped when a new refresh starts; a refresh writes state only while it is still current. */
    @Volatile var generation: Int = 0
    @Volatile var endReached: Boolean = false
    @Volatile var skippedIds: Boolean = false
    val refreshInterval: AtomicInteger = AtomicInteger(0)

    /** The known-id updates posted after a successful refresh, for the screen to run. */
    val knownIdUpdates: MutableSharedFlow<ViewModelBlock> = MutableSharedFlow(extraBufferCapacity = 16)

    fun updateKnownId(update: ViewModelBlock) {
        knownIdUpdates.tryEmit(update)
    }
}

/** A known-id update of [owner] posted by a refresh ([kind] says which). */
class ViewModelBlock(val kind: Int, val continuation: Any?, val owner: CachedTimelineModel)
