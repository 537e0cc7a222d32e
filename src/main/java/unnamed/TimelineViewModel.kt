/*
 * Builds, from the saved "kind" entry and the active account, a source that fetches one kind of
 * timeline, and wires a PagingController over the cached timeline rows, a shared timeline flow and
 * a LoadingState flow. Loading older items runs startLoading, which sets the end state to LOADING
 * before advancing the page. Placeholder gaps are found by findMaxId and loaded one after another
 * by fillGap, with gaps in progress kept in uiState.gaps and abandoned ones in skippedIds, which
 * clearErrorState empties. reload cancels the previous refresh job and uses reloadGeneration so
 * that only the newest job clears the refreshing flag.
 */
package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenbevex.tusky.entity.Status
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for a single timeline. The timeline kind and its argument come from the
 * saved state; paging is delegated to a [PagingController], gaps are filled by [fillGap].
 */
class TimelineViewModel(
    val savedState: SavedStateHandle,
    val services: CacheRepository,
    appContext: AppContext,
    accountManager: AccountManager,
    httpClient: HttpClientHolder,
    preferences: SharedPreferences,
) : BaseViewModel() {
    // Filter applied to statuses of a loaded gap; null lets every status through.
    var statusFilter: ((Status) -> Boolean)? = null
    var refreshing: Boolean = false
    /**
     * Job of the latest reload; reload cancels it before launching the next one.
     */
    var refreshJob: Job? = null

    // Bumped on every [reload] and handed to the reload job.
    var reloadGeneration = 0
    var endReached: Boolean = false
    var loadingMore: Boolean = false

    /**
     * Both are taken from the active account in init; accountName keys httpClient.observe in
     * sessionFlow.
     */
    val accountId: Long
    val accountName: String

    /**
     * Chosen once in init from the "kind" entry; its timelineId keys every DAO query and
     * pagingController.observe.
     */
    val source: Clock

    init {
        // valueOf throws IllegalArgumentException for an unknown name, and a missing "kind" entry
        // fails through error.
        val timelineId = TimelineType2.valueOf(savedState.get<String>("kind") ?: error("No kind of timeline"))
        val account = accountManager.activeAccount ?: error("No account to show a timeline of")
        accountId = account.id
        accountName = account.name
        val timelineArg = savedState.get<String>("id")
        // Read from the "hastags" entry, giving an empty list when it is absent.
        val hashtags = savedState.get<List<String>>("hastags").orEmpty()
        source = when (timelineId) {
            TimelineType2.HOME -> Clock(TimelineType.HOME) { api, maxId, limit -> api.homeTimeline(maxId, limit) }
            TimelineType2.PUBLIC_FEDERATED -> Clock(TimelineType.PUBLIC_FEDERATED) { api, maxId, limit ->
                api.publicTimeline(false, maxId, limit)
            }
            TimelineType2.PUBLIC_LOCAL -> Clock(TimelineType.PUBLIC_LOCAL) { api, maxId, limit ->
                api.publicTimeline(true, maxId, limit)
            }
            TimelineType2.PUBLIC_BUBBLE -> Clock(TimelineType.PUBLIC_BUBBLE) { api, maxId, limit ->
                api.bubbleTimeline(maxId, limit)
            }
            TimelineType2.PUBLIC_SOCIAL -> Clock(TimelineType.PUBLIC_SOCIAL) { api, maxId, limit ->
                api.socialTimeline(maxId, limit)
            }
            TimelineType2.TAG -> {
                // Only the TAG kind needs tags; an empty list throws IllegalArgumentException
                // here.
                require(hashtags.isNotEmpty()) { "A hashtag timeline needs a tag" }
                val raw = hashtags.map { it.removePrefix("#").lowercase() }
                // The cache id is normalised while the API call below still gets the list as
                // given: ["#Kotlin", "android", "kotlin"] becomes "android,kotlin", so the same
                // tags in any order or case share one cached timeline.
                val tag = raw.distinct().sorted().joinToString(",")
                Clock(
                    TimelineType("tag:$tag", ContentKind.STATUS, true),
                ) { api, maxId, limit -> api.hashtagTimeline(hashtags, maxId, limit) }
            }
            TimelineType2.LIST -> {
                // A missing "id" entry throws IllegalStateException; the USER, USER_WITH_REPLIES,
                // USER_PINNED and GROUP branches do the same.
                val id = checkNotNull(timelineArg)
                Clock(
                    TimelineType("list:$id", ContentKind.STATUS, true),
                ) { api, maxId, limit -> api.listTimeline(id, maxId, limit) }
            }
            TimelineType2.USER -> {
                val id = checkNotNull(timelineArg)
                Clock(userTimelineId(id, false)) { api, maxId, limit ->
                    api.accountStatuses(id, false, maxId, limit)
                }
            }
            TimelineType2.USER_WITH_REPLIES -> {
                val id = checkNotNull(timelineArg)
                Clock(userTimelineId(id, true)) { api, maxId, limit ->
                    api.accountStatuses(id, true, maxId, limit)
                }
            }
            TimelineType2.USER_PINNED -> {
                val id = checkNotNull(timelineArg)
                Clock(pinnedTimelineId(id)) { api, maxId, limit -> api.pinnedStatuses(id, maxId, limit) }
            }
            TimelineType2.FAVOURITES -> Clock(TimelineType.FAVOURITES) { api, maxId, limit ->
                api.favourites(maxId, limit)
            }
            TimelineType2.BOOKMARKS -> Clock(TimelineType.BOOKMARKS) { api, maxId, limit ->
                api.bookmarks(maxId, limit)
            }
            TimelineType2.GROUP -> {
                val id = checkNotNull(timelineArg)
                Clock(
                    TimelineType("group:$id", ContentKind.STATUS, true),
                ) { api, maxId, limit -> api.groupTimeline(id, maxId, limit) }
            }
        }
        // The server's filters of the timeline's context: a status one of them hides does not pass.
        val filterContext = when (timelineId) {
            TimelineType2.HOME, TimelineType2.LIST -> "home"
            TimelineType2.USER, TimelineType2.USER_WITH_REPLIES, TimelineType2.USER_PINNED -> "account"
            else -> "public"
        }
        // The status a boost points at is the one tested, not the wrapping status.
        statusFilter = { !FilterUtils.isFilteredInContext(it.actionableStatus, filterContext) }
    }

    /**
     * pageSize sets the pager size, the default window of two pages and the findMaxId window of
     * three pages plus one row.
     */
    val pageSize: Int = AppHelpers.slotSize(preferences)
    val pager: TimelinePager = TimelinePager(source, appContext, pageSize)
    /** The time before which a list failure no longer shows (AccountTimelineFunction). */
    @JvmField
    val refreshInterval: Long = services.settings.refreshInterval()
    val requestQueue: RequestQueue = RequestQueue()

    /**
     * The filter is passed as a lambda, so a later change to statusFilter reaches the controller;
     * the window is restored from "timeline.limit" and "timeline.from" in the saved state.
     */
    val pagingController: PagingController = PagingController(
        viewModelScope,
        services.timelineDao,
        accountId,
        { statusFilter },
        ListWindow(
            savedState.get<Int>("timeline.limit") ?: pageSize * 2,
            savedState.get<String>("timeline.from"),
        ),
        pageSize,
        500,
        { startLoading() },
        { clearErrorState() },
    )

    val actionTracker: ActionTracker = ActionTracker()

    /**
     * Starts with no refresh, end state NONE and no gaps in progress.
     */
    val uiState: MutableStateFlow<LoadingState> =
        MutableStateFlow(
            LoadingState(false, LoadState.NONE, emptySet<Long>(), false, null)
        )

    /**
     * Stays shared until five seconds after the last subscriber leaves; the observe callback
     * reloads while keeping the position and without resetting errors.
     */
    val timelineState: SharedFlow<*> =
        pagingController.observe(source.timelineId, pager) { reload(true, false) }
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE))

    val lastError: MutableStateFlow<Throwable?> = MutableStateFlow(null)

    /**
     * statusFilter is read once per collection on the IO dispatcher; combine emits only after all
     * three sources have emitted, then again on each uiState or account change.
     */
    val sessionFlow: Flow<*> = combine(
        flow { emit(statusFilter) }.flowOn(Dispatchers.IO),
        uiState,
        httpClient.observe(accountName),
    ) { filter, state, account -> Triple(filter, state, account) }

    // Gap positions that are not loaded again automatically.
    val skippedIds: HashSet<Long> = HashSet()
    @JvmField
    var showingCache: Boolean? = false

    /**
     * Forgets the skipped gaps and puts a failed or stopped load state back to NONE.
     */
    fun clearErrorState() {
        // Emptying skippedIds lets fillGap and findMaxId try those gaps again.
        skippedIds.clear()
        uiState.update {
            // Only FAILED and STOPPED are reset; any other end state is left as it is.
            if (it.end == LoadState.FAILED || it.end == LoadState.STOPPED) {
                LoadingState.`copy$default`(it, false, LoadState.NONE, null, null, 29)
            } else {
                it
            }
        }
    }

    /** Launches [block] in the ViewModel's scope. */
    fun launchAction(block: suspend () -> Unit): Job {
        return viewModelScope.launch { block() }
    }

    /**
     * Does nothing when this position is already a gap being loaded; otherwise un-skips it, marks
     * it in progress and fills gaps from maxId, starting at this position.
     */
    fun onStatusRemoved(position: Long, maxId: String) {
        if (uiState.value.gaps.contains(position)) return
        skippedIds.remove(position)
        updateKnownId(position, true)
        PagingController.scrollByPage(pagingController, false)
        launchAction { fillGap(maxId, position) }
    }

    fun startLoading() {
        // Compare-and-set loop: retries until the end state is set to LOADING without overwriting
        // a concurrent update.
        while (true) {
            val current = uiState.value
            if (uiState.compareAndSet(current, LoadingState.`copy$default`(current, false, LoadState.LOADING, null, null, 29))) break
        }
        // StatusPoller: the page's older statuses are then fetched until one shows.
        launchAction { PagingController.advancePage(pagingController); runPolling() }
    }

    /**
     * Loads the gaps following [cursor] one after another until a loaded page holds a status
     * that passes [statusFilter]. Gives up after 20 consecutive gaps and skips the last one.
     */
    suspend fun fillGap(cursor: String?, position: Long?) {
        var nextCursor = cursor
        var current = position
        var attempts = 0
        try {
            while (true) {
                // A null result means no placeholder is left to load, so the run ends.
                val next = findMaxId(nextCursor) ?: return
                if (skippedIds.contains(next)) return
                // Another run is already loading this gap; the gap currently held is excluded, so
                // the marker set by onStatusRemoved does not stop its own run.
                if (next != current && uiState.value.gaps.contains(next)) return
                // attempts counts gaps already loaded: after 20 loads the 21st gap found is added
                // to skippedIds without being loaded.
                if (attempts == 20) {
                    skippedIds.add(next)
                    return
                }
                attempts++
                PagingController.scrollByPage(pagingController, false)
                // The new gap is marked before the previous one is unmarked, so uiState.gaps is
                // not left without a gap in progress between the two steps.
                updateKnownId(next, true)
                if (current != null && current != next) {
                    updateKnownId(current, false)
                }
                current = next
                val result = services.timelineDao.syncOlder(accountId, source.timelineId, next, pager)
                when (result) {
                    is GapLoaded -> {
                        // A page holding a visible status ends the run; otherwise the cursor moves
                        // to the last loaded id so the next search looks past this page.
                        if (hasMatchingStatus(result.ids)) return
                        val last = result.ids.lastOrNull()
                        if (last != null) {
                            nextCursor = last
                        }
                    }
                    is GapFailed -> {
                        // A failed load marks the gap skipped, so it is not loaded again
                        // automatically until clearErrorState runs.
                        skippedIds.add(next)
                        return
                    }
                    EmptyValueHolder -> return
                }
            }
        } finally {
            // Clears the marker of the last gap visited, even on return or exception, including
            // the starting position.
            if (current != null) {
                updateKnownId(current, false)
            }
        }
    }

    /** Adds [id] to or removes it from the gaps being loaded. */
    fun updateKnownId(id: Long, onFlagChange: Boolean) {
        // update retries the transform on contention, so concurrent fillGap runs do not lose each
        // other's markers.
        uiState.update { state ->
            val newIds = if (onFlagChange) {
                state.gaps + id
            } else {
                state.gaps - id
            }
            // LinkedHashSet keeps the order in which gaps were added.
            LoadingState.`copy$default`(state, false, null, LinkedHashSet(newIds), null, 27)
        }
    }

    /**
     * Returns the position of the first placeholder after [cursor], or null when there is none,
     * when [cursor] is no longer the first cached item, or when a status before the placeholder
     * passes [statusFilter].
     */
    suspend fun findMaxId(cursor: String?): Long? {
        // The extra row holds the cursor row itself, which is dropped below: with a pageSize of
        // 20, 61 rows are read and 60 remain.
        var items: List<ByteSourceReader> = services.timelineDao
            .createPager(
                accountId,
                source.timelineId,
                pageSize * 3 + 1,
                StoredTimelineCache.statusTableNames,
                cursor,
                { row -> row },
            )
            .first()
            .items
        if (cursor != null) {
            val first = items.firstOrNull() as? KeywordFilter
            // The first row must be the cursor's own row; otherwise the cache has changed and no
            // gap is returned.
            if (first?.text != cursor) return null
        }
        if (cursor != null) {
            items = items.drop(1)
        }
        // Rows before the first non-KeywordFilter row are statuses whose text is their id; that
        // first other row is the placeholder.
        val index = items.indexOfFirst { it !is KeywordFilter }
        if (index == -1) return null
        val ids = items.take(index).mapTo(ArrayList()) { (it as KeywordFilter).text }
        // With no status before the placeholder, the empty id list fails hasMatchingStatus, so the
        // placeholder's position is returned.
        if (!hasMatchingStatus(ids)) {
            return items[index].position
        }
        return null
    }

    /**
     * Resets the cache and end flags, clears errors only when asked to, cancels the earlier
     * refresh and sets the refreshing flag before launching pagingController.refresh.
     */
    fun reload(keepPosition: Boolean, resetErrors: Boolean) {
        showingCache = null
        endReached = false
        if (resetErrors) {
            clearErrorState()
        }
        refreshJob?.cancel()
        // If reload A takes generation 1 and reload B generation 2, A's job finishing late sees 1
        // != 2 and leaves the flag set by B alone.
        val generation = ++reloadGeneration
        uiState.update { LoadingState.`copy$default`(it, true, null, null, null, 30) }
        if (!keepPosition) {
            PagingController.scrollByPage(pagingController, true)
        }
        refreshJob = launchAction {
            pagingController.refresh(keepPosition)
            if (generation == reloadGeneration) {
                uiState.update { LoadingState.`copy$default`(it, false, null, null, null, 30) }
            }
        }
    }

    /**
     * True when any of the cached statuses [ids] passes [statusFilter]; always true without a
     * filter, false for no ids.
     */
    suspend fun hasMatchingStatus(ids: ArrayList<String>): Boolean {
        if (ids.isEmpty()) return false
        val filter = statusFilter ?: return true
        // Statuses are looked up on the repository's IO context; an id missing from the result
        // counts as not passing.
        val statuses: Map<String, Status> = withContext(services.ioContext) {
            services.statusesById(accountId, ids)
        }
        return ids.any { id ->
            val status = statuses[id]
            status != null && filter(status)
        }
    }
}
