package unnamed

import android.content.SharedPreferences
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/*
 * What ScheduledViewModel calls that no file held: its page size setting, the pager of its list, the
 * stored snapshot's key, the snapshot reads and writes (SnapshotRepository's) on the cache's notifier,
 * and the server's health.
 */

/**
 * The settings ScheduledViewModel reads: the list page size the timelines use. (Its first-commit name,
 * SettingsSource, names the network monitor in the fragments that resolve it, which has no page size.)
 */
class PageSettings(private val preferences: SharedPreferences) {
    val pageSize: Int get() = AppHelpers.slotSize(preferences)
}

/** What [StoredListLoader] holds: the items loaded last (null before any, or for a load that stores them itself), whether a load runs, and why the last one failed. */
data class ListLoad<T>(
    @JvmField val items: List<T>?,
    @JvmField val loading: Boolean,
    @JvmField val refreshing: Boolean,
    @JvmField val failure: Throwable?,
)

/**
 * A list [load] brings whole (ScheduledViewModel's pager over loadAllPages), or a refresh that stores
 * what it loads and gives Unit (RelationshipViewModel2's members, TimelineCleanupCoroutine). [pageSize] is the
 * settings' page size; the loader pages by itself, so the list is held whole. The shown items stay
 * while a load runs; a failed load keeps them and records the failure.
 */
class StoredListLoader<T>(
    private val scope: CoroutineScope,
    @Suppress("unused") private val pageSize: () -> Int,
    private val load: suspend () -> Any?,
) {
    private val mutableState = MutableStateFlow(ListLoad<T>(null, false, false, null))
    val state: StateFlow<ListLoad<T>> = mutableState.asStateFlow()
    private var job: Job? = null

    /** Loads again (a running load is dropped); [refreshing] when the user asked for it, so the list shows its refresh mark. */
    fun refresh(refreshing: Boolean) {
        job?.cancel()
        mutableState.update { it.copy(loading = true, refreshing = refreshing, failure = null) }
        job = scope.launch {
            val items = try {
                load()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                mutableState.update { it.copy(loading = false, refreshing = false, failure = e) }
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            mutableState.value = ListLoad(items as? List<T>, false, false, null)
        }
    }
}

/** A progress bar's state beside a list's load: whether it shows. */
class ProgressState {
    private val mutableVisible = MutableStateFlow(false)
    val visible: StateFlow<Boolean> = mutableVisible.asStateFlow()

    fun setProgressVisible(visible: Boolean) {
        mutableVisible.value = visible
    }
}

/** A stored snapshot's key (its StoredSnapshot row's `key`) and the type its JSON decodes to. */
class StoredSnapshotKey(@JvmField val key: String, @JvmField val type: Type)

/** The owner's stored snapshot under [key] as it changes (SnapshotRepository.snapshotsFlow), from when one is stored. */
fun SyncNotifier.observeSnapshot(owner: Long, key: StoredSnapshotKey): Flow<Any?> =
    snapshots.snapshotsFlow(owner, key).map { ((it as PagedList).source as FetchResult).value }

/** Stores [mutation] of the owner's snapshot under [key] (SnapshotRepository.withSnapshotUpdate); false when the account keeps no cache. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> SyncNotifier.withSnapshotUpdate(owner: Long, key: StoredSnapshotKey, mutation: (T) -> T): Any? =
    snapshots.withSnapshotUpdate(owner, key, mutation as fz)

/** Stores [value] as the owner's snapshot under [key], saved at [savedAt] (SnapshotRepository.updateSnapshot). */
suspend fun SyncNotifier.updateSnapshot(owner: Long, key: StoredSnapshotKey, value: Any?, savedAt: Long, previousSavedAt: Long?): Any? =
    snapshots.updateSnapshot(owner, key, value, savedAt, previousSavedAt)

/**
 * The health of the server of the account [identifier] names ("instance:serverAccountId") as it
 * changes (HttpClientHolder.observe of the instance).
 */
fun HttpClientHolder.getResp(identifier: String): StateFlow<*> = observe(identifier.substringBeforeLast(':'))
