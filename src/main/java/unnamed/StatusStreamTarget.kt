package unnamed

import android.content.SharedPreferences
import androidx.recyclerview.widget.RecyclerView
import org.koin.core.context.GlobalContext

/**
 * What a timeline (StatusListFragment) keeps for the app's events, which TimelineEventReference
 * hands it: the timeline's key ([holder], a MultiHolder of kind 26: its TimelineType2, its id and
 * hashtags), the rows' statuses and the mutes heard of ([statusCache]), the scroll back to a
 * status awaited ([scrollHelper]) and the preferences the rows follow ([preferenceHandler]).
 */
class StatusStreamTarget(fragment: StatusListFragment) {
    @JvmField val itemProvider = ItemProvider(fragment)
    @JvmField val eventFilter = TimelineEventFilter(fragment)
    @JvmField val holder: MultiHolder
    @JvmField val statusCache = TimelineStatusCache()
    @JvmField val scrollHelper = StatusScrollHelper(fragment)
    @JvmField val preferenceHandler: TimelinePreferences

    init {
        val arguments = fragment.arguments
        val kind = arguments?.getString("kind")?.let { TimelineType2.valueOf(it) } ?: TimelineType2.HOME
        holder = MultiHolder(kind, arguments?.getString("id"), arguments?.getStringArrayList("hastags").orEmpty())
        preferenceHandler = TimelinePreferences(fragment.prefsLazy.value, itemProvider, kind == TimelineType2.HOME)
    }
}

/**
 * Which of the app's events a timeline lets by: an event that comes while the timeline has no
 * list to change is skipped ([accepts]); a deleted status leaves the timeline ([removeStatus]).
 */
class TimelineEventFilter(private val fragment: StatusListFragment) {
    fun accepts(event: AppEvent): Boolean = fragment.getRecyclerView() == null

    /** The rows of the status (or boosting it) go, and it stays hidden on this timeline. */
    fun removeStatus(id: String) {
        fragment.hiddenStatusIds.add(id)
        StatusRowActions.shown(fragment, id, null)
    }
}

/**
 * The statuses a timeline's rows show, by status id, with their view data ([StatusUpdateState]'s
 * firstDeferred; secondDeferred, where set, the row's other copy), and the mutes the app told of:
 * conversation mutes by conversation id ([muteStatesByKey]) or, for a status of none, by status id
 * ([muteStatesById]), account mutes by account id ([accountStates]); mutes heard while the list is
 * being refreshed are only noted ([mutedKeys], [mutedIds], [changeCount]).
 */
class TimelineStatusCache {
    @JvmField val statuses: HashMap<String, StatusUpdateState> = HashMap()
    @JvmField val mutedKeys: HashSet<String> = HashSet()
    @JvmField val mutedIds: HashSet<String> = HashSet()
    @JvmField var changeCount: Int = 0
    @JvmField val muteStatesByKey: HashMap<String, Boolean> = HashMap()
    @JvmField val muteStatesById: HashMap<String, Boolean> = HashMap()
    @JvmField val accountStates: HashMap<String, Boolean> = HashMap()

    /** Takes the rows as the list now shows them, each with the mutes heard of. */
    fun fill(rows: List<StatusViewData>, accountId: String): List<StatusViewData> {
        statuses.clear()
        return rows.map { shown ->
            val status = shown.status
            val conversationMute = status.conversationId.takeIf { it.isNotEmpty() }?.let { muteStatesByKey[it] }
                ?: muteStatesById[status.id] ?: status.reblog?.let { muteStatesById[it.id] }
            val accountMute = accountStates[status.account.id]
            val row = if (conversationMute == null && accountMute == null) shown else StatusViewDataBuilder(shown).apply {
                if (conversationMute != null) {
                    muted = conversationMute
                    threadMuted = conversationMute
                }
                if (accountMute != null && !status.isHidden) muted = accountMute
            }.build()
            statuses[status.id] = StatusUpdateState(status, accountId).apply { firstDeferred = row }
            row
        }
    }
}

/**
 * Brings a timeline's list back to its top once a status it waits for ([titleProvider], the ids
 * awaited) changes while the timeline is in view; otherwise the changed status' id is kept
 * ([tabLayout]). [callback] gives the list (StateAction 5).
 */
class StatusScrollHelper(@JvmField val fragment: StatusListFragment) {
    @JvmField var callback: Any = StateAction(fragment, 5)
    @JvmField var titleProvider: Any = EmptySets.EMPTY
    @JvmField var tabLayout: Any? = null
}

/**
 * The preferences a timeline's rows follow, read again when the app says one changed: whether
 * the compose button hides, the home timeline's reply and boost filters (the home timeline's
 * alone), and whether sensitive media always shows (the account's).
 */
class TimelinePreferences(
    @JvmField val prefs: SharedPreferences,
    @JvmField val itemProvider: ItemProvider,
    @JvmField val homeTimeline: Boolean,
) {
    @JvmField val accountRepository: Lazy<AccountManager> = lazy { GlobalContext.get().get<AccountManager>() }
    @JvmField var fabHidden: Boolean = prefs.getBoolean("fabHide", false)
    @JvmField var homeReplies: Boolean = homeTimeline && !prefs.getBoolean("tabFilterHomeReplies", true)
    @JvmField var homeBoosts: Boolean = homeTimeline && !prefs.getBoolean("tabFilterHomeBoosts", true)
    @JvmField var alwaysShowSensitive: Boolean = accountRepository.value.activeAccount?.alwaysShowSensitiveMedia ?: false
}

/** The account's filters changed for the contexts named ("home", "public", "account", "notifications"). */
class TabFilterEvent(val tabs: List<String>) : AppEvent
