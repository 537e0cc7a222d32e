package unnamed

import kotlinx.coroutines.Job
import android.content.SharedPreferences
import com.fenbevex.tusky.entity.Entry
import java.util.ArrayList
import java.util.LinkedHashMap
import androidx.lifecycle.ViewModel

class EmojiRepository(
    @JvmField val scope: ApiService,
    @JvmField val dispatcher: ServerInfoRepository,
    @JvmField val _preferences: SharedPreferences,
    @JvmField val accountRepository: AnnouncementsFetcher,
    accountManager: AccountManager3,
    settingsSource: StreamHandle,
    httpClient: HttpClientHolder,
) : ViewModel() {
    @JvmField
    var initialized = false

    @JvmField
    val accountId: Long

    @JvmField
    val accountKey: String

    /**
     * This block must stay above the flows below, which read accountId and accountKey. With no
     * active account, construction fails with a NullPointerException.
     */
    init {
        val account = accountManager.activeAccount
        if (account == null) {
            Logger2.fail("No active account")
            throw NullPointerException()
        }
        accountId = account.id
        accountKey = account.key
    }

    @JvmField
    val pendingUpdates = LinkedHashMap<Any?, Any?>()

    @JvmField
    val emojiList = StateFlows.mutable(emptyList<Any?>())

    @JvmField
    val fetchFlow = EntrySerializer(
        ScopeUtils.scopeOf(this),
        SettingsLambda(settingsSource, 1),
        EmojiFetchLambda(this, null)
    )

    @JvmField
    val emojiState = FlowSharing.stateIn(
        PolicyFlow(
            FlowCombine.combine(
                accountRepository.database.entryDao.observe(accountId, AnnouncementsFetcher.announcementsQuery),
                fetchFlow.asFlow(),
                httpClient.flowFor(accountKey)
            ),
            emojiList,
            EmojiCombineLambda(this, null)
        ),
        ScopeUtils.scopeOf(this),
        SharingPolicy.DEFAULT
    )

    @JvmField
    val requests = ScopeUtils.channel(Int.MAX_VALUE, 6, null)

    @JvmField
    val requestFlow = ChannelFlows.receiveAsFlow(requests)

    @JvmField
    val selectedList = StateFlows.mutable(null)

    @JvmField
    val emojiStateFlow = FlowSharing.asReadOnly(selectedList)

    @JvmField
    var initJob: Job? = null

    /**
     * This block is placed after every property, so the startup job launches only once all of them
     * are set.
     */
    init {
        // Cancel any running startup job before launching a new one.
        val job = this.initJob
        if (job != null) {
            Jobs.cancel(job)
        }
        this.initJob = CoroutineBuilders.launch(ScopeUtils.scopeOf(this), null, null, StartupLambda(1, null, this), 3)
    }

    // Builds an entry for the url, filled from the matching loaded emoji if there is one.
    fun buildEntry(url: String): Entry.EmojiEntry {
        val value = (emojiStateFlow.source as MutableState).value as List<*>?
        val customEmoji = value?.find { Equality.areEqual((it as CustomEmoji).url, url) } as CustomEmoji?
        return Entry.EmojiEntry(
            customEmoji?.shortcode,
            url,
            1,
            true,
            customEmoji?.staticUrl,
            customEmoji?.category
        )
    }

    /**
     * Once initialized, the change is queued in emojiList rather than written to the stored
     * entries. Before that, it updates the stored entries directly.
     */
    suspend fun fetchAndStore(url: String, action: Transform) {
        if (initialized) {
            val list = CollectionUtils.plus(emojiList.value as Collection<*>, Pair(url, action))
            emojiList.updateState(null, list)
            return
        }

        val handler = DispatchingLambda(this, url, action)
        accountRepository.database.entryDao.update(accountId, AnnouncementsFetcher.announcementsQuery, handler)
    }

    companion object {
        /**
         * The transformations apply in list order, each to the previous result. An empty list
         * returns entries itself.
         */
        @JvmStatic
        fun applyTransforms(
            entries: List<Entry>,
            transformations: List<Pair<Any?, Any?>>,
        ): List<Entry> {
            var list = entries
            for (param in transformations) {
                list = replaceMatchingEntities(list, param.first as String?, param.second as Transform?)
            }
            return list
        }

        /**
         * Returns a new list with the same order and size. Only entries whose key equals url are
         * replaced, with their items passed through action, so action must be non-null if any key
         * matches. Example: keys [a, b] with url b gives [a, b'].
         */
        @JvmStatic
        fun replaceMatchingEntities(
            entries: List<Entry>,
            url: String?,
            action: Transform?,
        ): ArrayList<Entry> {
            val list = ArrayList<Entry>(CollectionSizes.sizeOrDefault(entries, 10))

            for (item in entries) {
                var customEmoji = item

                if (Equality.areEqual(customEmoji.key, url)) {
                    customEmoji = Entry.copyWith(
                        customEmoji,
                        action!!.transform(customEmoji.items) as List<*>?,
                        4095
                    )
                }

                list.add(customEmoji)
            }

            return list
        }
    }
}
