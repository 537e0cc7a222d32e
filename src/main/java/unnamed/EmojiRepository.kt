/*
 * Holds the announcements screen's state for the active account. A stored snapshot of
 * announcements, the loader's progress and the server's health are combined with queued reaction
 * changes into one StoredContent flow. Construction fails without an active account, and a refresh
 * starts once the instance is built. Reaction changes go straight into the stored snapshot, or
 * into the emojiList queue while initialized is true; queued changes are replayed over every
 * emitted list in the order they came.
 */
package unnamed

import kotlinx.coroutines.Job
import android.content.SharedPreferences
import com.fenbevex.tusky.entity.Announcement
import java.util.ArrayList
import java.util.LinkedHashMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class EmojiRepository(
    @JvmField val scope: ApiService,
    @JvmField val dispatcher: ServerInfoRepository,
    @JvmField val _preferences: SharedPreferences,
    @JvmField val accountRepository: AnnouncementsFetcher,
    accountManager: AccountManager,
    settingsSource: PageSettings,
    httpClient: HttpClientHolder,
) : ViewModel() {
    /**
     * Starts false. While it is true, fetchAndStore only queues changes in emojiList and leaves
     * the stored snapshot as it is.
     */
    @JvmField
    var initialized = false

    @JvmField
    val accountId: Long

    @JvmField
    val accountKey: String

    /** The account's server, named by the banner and messages of the announcements screen. */
    @JvmField
    val domain: String

    /**
     * Runs before the later initializers, so the id, identifier and domain are set before
     * emojiState reads them. With no active account it logs and throws, and no instance is made.
     */
    init {
        val account = accountManager.activeAccount
        if (account == null) {
            Logger2.fail("No active account")
            throw NullPointerException()
        }
        accountId = account.id
        accountKey = account.identifier
        domain = account.domain
    }

    @JvmField
    val pendingUpdates = LinkedHashMap<Any?, Any?>()

    /**
     * Queued (url, action) pairs. Every new list makes emojiState recompute, and an empty list
     * leaves the announcements unchanged.
     */
    @JvmField
    val emojiList = StateFlows.mutable(emptyList<Any?>())

    /**
     * Reads the page size anew through its lambda and fetches announcements for accountId. Its
     * state feeds emojiState.
     */
    @JvmField
    val fetchFlow = StoredListLoader<Announcement>(
        viewModelScope,
        { settingsSource.pageSize },
        { @Suppress("UNCHECKED_CAST") (accountRepository.fetch(accountId) as List<Announcement>) }
    )

    /**
     * The null from onStart lets the inner combine emit before the database yields its first
     * snapshot, so the loader's items show meanwhile. The initial value has no entries and the
     * loader's current loading flag.
     */
    @JvmField
    val emojiState = combine(
            combine(
                accountRepository.database.observeSnapshot(accountId, AnnouncementsFetcher.ANNOUNCEMENTS_CACHE_KEY).onStart { emit(null) },
                fetchFlow.state,
                httpClient.getResp(accountKey)
            ) { stored, load, health -> kotlin.Triple(stored, load, health) },
            emojiList
        ) { sources, pending -> announcementsState(sources, pending) }
        .stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        StoredContent(null, fetchFlow.state.value.loading)
    )

    /** The screen's state under the name its collector reads (AnnouncementsCollector's variant 0). */
    @JvmField
    val state = ReadOnlyState(emojiState)

    @JvmField
    val requests = Channel<Any?>(Channel.UNLIMITED)

    @JvmField
    val requestFlow = ChannelFlows.receiveAsFlow(requests)

    /** The failed reaction changes under the name the screen's collector reads (AnnouncementsCollector's variant 1). */
    @JvmField
    val events = requestFlow

    /**
     * Starts null, so until a list of custom emojis is set, buildEntry falls back to the bare url.
     */
    @JvmField
    val selectedList = StateFlows.mutable(null)

    @JvmField
    val emojiStateFlow = StateFlows.asReadOnly(selectedList)

    @JvmField
    var initJob: Job? = null

    init {
        // Cancel any running startup job before launching a new one.
        val job = this.initJob
        if (job != null) {
            job.cancel()
        }
        this.initJob = viewModelScope.launch { fetchFlow.refresh(false) }
    }

    // Builds an entry for the url, filled from the matching loaded emoji if there is one.
    fun buildEntry(url: String): Announcement.Reaction {
        // For example, for url u with no loaded emoji whose url equals u, the reaction gets u as
        // its first field, count 1, true, and null for both urls. With a match it gets that
        // emoji's shortcode, url and static url.
        val value = (emojiStateFlow.source as MutableState).value as List<*>?
        val customEmoji = value?.find { Equality.areEqual((it as CustomEmoji).url, url) } as CustomEmoji?
        return Announcement.Reaction(
            customEmoji?.shortcode ?: url,
            1,
            true,
            customEmoji?.url,
            customEmoji?.staticUrl
        )
    }

    suspend fun fetchAndStore(url: String, action: fz2) {
        if (initialized) {
            // Appends at the end, so applyTransforms later applies the changes in arrival order.
            val list = CollectionUtils.plus(emojiList.value as Collection<*>, Pair(url, action))
            emojiList.value = list
            return
        }

        val handler = AnnouncementReactionsUpdate(url, action)
        // The change goes into this account's snapshot under the announcements cache key, and
        // reaches emojiState again through observeSnapshot.
        accountRepository.database.withSnapshotUpdate(accountId, AnnouncementsFetcher.ANNOUNCEMENTS_CACHE_KEY, handler)
    }

    companion object {
        /**
         * What the announcements screen shows: the stored announcements (the last fetched ones
         * while none are stored) with the queued reaction changes applied, the fetch's state and
         * the server's health.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun announcementsState(sources: kotlin.Triple<Any?, ListLoad<Announcement>, Any?>, pending: Any?): StoredContent {
            val entries = (sources.first as List<Announcement>?) ?: sources.second.items
            val load = sources.second
            // A failure that is not an Exception yields no RefreshFailure.
            val failure = load.failure as? Exception
            return StoredContent(
                entries?.let { applyTransforms(it, pending as List<Pair<Any?, Any?>>) },
                load.loading,
                failure?.let { RefreshFailure(FailureReason.fromException(it, true), it) },
                load.refreshing,
                sources.third as FederationState?
            )
        }

        @JvmStatic
        fun applyTransforms(
            entries: List<Announcement>,
            transformations: List<Pair<Any?, Any?>>,
        ): List<Announcement> {
            // Each pair replaces the list in turn. For example, two changes for the same id both
            // apply, the second to the first one's result.
            var list = entries
            for (param in transformations) {
                list = replaceMatchingEntities(list, param.first as String?, param.second as fz2?)
            }
            return list
        }

        @JvmStatic
        fun replaceMatchingEntities(
            entries: List<Announcement>,
            url: String?,
            action: fz2?,
        ): ArrayList<Announcement> {
            val list = ArrayList<Announcement>(CollectionSizes.sizeOrDefault(entries, 10))

            for (item in entries) {
                var customEmoji = item

                // Only announcements whose id equals url get the action run on their reactions,
                // and a null action then throws. All other announcements are added unchanged.
                if (Equality.areEqual(customEmoji.id, url)) {
                    customEmoji = customEmoji.copy(
                        reactions = action!!.invoke(customEmoji.reactions) as List<Announcement.Reaction>
                    )
                }

                list.add(customEmoji)
            }

            return list
        }
    }
}
