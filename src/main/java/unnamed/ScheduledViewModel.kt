package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException

class ScheduledViewModel(
    private val api: ApiService,
    private val dispatcher: EventHub,
    val instanceInfo: InstanceInfoRepository,
    private val database: CacheRepository,
    accountManager: AccountManager,
    settings: PageSettings,
    httpClient: HttpClientHolder,
) :
    ViewModel() {
    private val accountId: Long
    private val accountKey: String

    /** Loads the scheduled statuses of the active account through [loadAllPages]. */
    val pager: StoredListLoader<ScheduledStatus>

    /** Emits whenever the stored snapshot, the pager or the account's client changes. */
    val state: SharedFlow<Any?>

    /**
     * With an unlimited buffer, emitting never suspends for slow collectors.
     */
    @JvmField val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = Int.MAX_VALUE)
    val refreshFlow: SharedFlow<Unit> = refreshTrigger.asSharedFlow()

    /**
     * One buffered slot: a retry emitted while collectors are busy waits there; a further emit
     * suspends.
     */
    private val retryTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val retryFlow: SharedFlow<Unit> = retryTrigger.asSharedFlow()

    val removedIds = LinkedHashSet<String>()

    /** The active account's server, named by the stored-content banner and the error view. */
    @JvmField val domain: String

    /**
     * What the screen renders (ScheduledTootCoroutine's kind 1, ScheduledContentCollector): the
     * loaded statuses (the stored ones until a load brings some), the load's state and the
     * server's health.
     */
    val activityEvents: StateFlow<StoredContent>

    /** Failed reschedules, which the screen tells (ScheduledTootCoroutine's kind 0). */
    private val rescheduleFailures = MutableSharedFlow<Unit>()
    val itemUpdates: SharedFlow<Unit> = rescheduleFailures.asSharedFlow()

    /** Whether a reschedule runs, which the screen's progress bar shows (ScheduledTootAction's kinds 0 and 1). */
    @JvmField val progressState = ProgressState()

    /** Statuses whose delete failed, which the screen takes back (ScheduledTootCoroutine's kind 3). */
    private val deleteFailures = MutableSharedFlow<ScheduledStatus>()
    val itemEvents: SharedFlow<ScheduledStatus> = deleteFailures.asSharedFlow()

    init {
        // Construction fails without an active account; the id and identifier then stay fixed for
        // this view model.
        val active = accountManager.activeAccount ?: error("No active account")
        accountId = active.id
        accountKey = active.identifier
        domain = active.domain
        pager = StoredListLoader(
            viewModelScope,
            { settings.pageSize },
            { loadAllPages() },
        )
        // Eager sharing collects all three sources at once, before any subscriber, until
        // viewModelScope ends.
        state = merge(
            database.notificationSync.observeSnapshot(accountId, SCHEDULED),
            pager.state,
            httpClient.getResp(accountKey),
        ).shareIn(viewModelScope, SharingStarted.Eagerly)
        activityEvents = combine(
            database.notificationSync.observeSnapshot(accountId, SCHEDULED).onStart { emit(null) },
            pager.state,
            httpClient.getResp(accountKey),
            progressState.visible,
        ) { stored, load, health, busy -> scheduledContent(stored, if (busy) load.copy(loading = true) else load, health) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, StoredContent(null, true))

        pager.refresh(false)
        dispatcher.collectEvents(viewModelScope) { event ->
            if (event is ScheduledStatusEvent) pager.refresh(false)
        }
    }

    /**
     * Pages through the scheduled statuses until a page brings no new id and
     * returns them in the order they were first seen.
     */
    suspend fun loadAllPages(): List<ScheduledStatus> {
        val scheduled = LinkedHashMap<String, ScheduledStatus>()
        var page = api.scheduledStatuses(40, null)
        while (true) {
            // putIfAbsent returns null only for unseen ids, so added holds this page's new
            // statuses; earlier copies win.
            val added = page.filter { s -> scheduled.putIfAbsent(s.id, s) == null }
            // Ending on a page with no new id also stops a server that ignores the cursor from
            // looping.
            if (added.isEmpty()) {
                return scheduled.values.toList()
            }
            // The last new id becomes the next cursor.
            page = api.scheduledStatuses(40, added.last().id)
        }
    }

    /**
     * Deletes [status] on the server. Once done it leaves the stored snapshot (ItemListEditor's
     * kind 0) and the pager loads again; a failure goes to [itemEvents].
     */
    fun delete(status: ScheduledStatus) {
        viewModelScope.launch {
            val deleted = try {
                api.deleteScheduledStatus(status.id).isSuccessful
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            if (deleted) {
                @Suppress("UNCHECKED_CAST")
                submitScheduled(ItemListEditor(status, 0) as (List<ScheduledStatus>) -> List<ScheduledStatus>)
                pager.refresh(false)
            } else {
                deleteFailures.emit(status)
            }
        }
    }

    /**
     * Moves the status [id] to [time] on the server; once moved the pager loads again, a failure
     * goes to [itemUpdates]. [done] runs after either.
     */
    fun reschedule(id: String, time: String, done: () -> Any?) {
        viewModelScope.launch {
            val moved = try {
                api.rescheduleStatus(id, time).isSuccessful
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                false
            }
            done()
            if (moved) pager.refresh(false) else rescheduleFailures.emit(Unit)
        }
    }

    /** Applies [mutation] to the stored scheduled snapshot of the active account; failures are only logged. */
    suspend fun submitScheduled(mutation: (List<ScheduledStatus>) -> List<ScheduledStatus>) {
        try {
            database.notificationSync.withSnapshotUpdate(accountId, SCHEDULED, mutation)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Failed to update the scheduled statuses")
        }
    }

    private companion object {
        @Suppress("UNCHECKED_CAST")
        fun scheduledContent(stored: Any?, load: ListLoad<ScheduledStatus>, health: Any?): StoredContent {
            val failure = load.failure as? Exception
            return StoredContent(
                load.items ?: (stored as List<Any>?),
                load.loading,
                failure?.let { RefreshFailure(FailureReason.fromException(it, true), it) },
                load.refreshing,
                health as FederationState?,
            )
        }

        val SCHEDULED = StoredSnapshotKey("scheduled", object : TypeToken<List<ScheduledStatus>>() {}.type)
    }
}
