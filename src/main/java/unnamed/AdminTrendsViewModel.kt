package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The view model of the trends screen (AdminTrendsActivity): the tabs the admin client's trends
 * area offers ([settings]), the selected one (kept in the saved state), the trending hashtags
 * ([tags]) and all the server's hashtags ([hashtags]), paged, and the review of a hashtag, during
 * which its id is in [busyTags]. The trending links, posts and publishers are AdminTrendsAdapter's rows
 * ([links], [statuses], [publishers]), each reviewed in place. The first commit's fuller model
 * (events and dialogs) names classes no file holds.
 */
class AdminTrendsViewModel(private val savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {

    /** What the screen's open dialog is for; null when none is open. */
    @JvmField val dialogState = MutableStateFlow<Any?>(null)

    private val mutableSettings = MutableStateFlow<AdminSettings?>(null)

    @JvmField
    val settings: StateFlow<AdminSettings?> = mutableSettings.asStateFlow()

    private val mutableSelectedTab = MutableStateFlow(savedStateHandle.get<AdminTrendsTab>("tab"))

    @JvmField
    val selectedTab: StateFlow<AdminTrendsTab?> = mutableSelectedTab.asStateFlow()

    /**
     * The trend item last tapped in the list (TrendClickListener's kind 29), null before; apart
     * from the account's error state, which AdminAccountViewModel keeps as selectedItem.
     */
    @JvmField
    val selectedTrendItem = MutableStateFlow<Any?>(null)

    private val mutableBusyTags = MutableStateFlow<Set<String>>(emptySet())

    @JvmField
    val busyTags: StateFlow<Set<String>> = mutableBusyTags.asStateFlow()

    private val loadTags: suspend (ReadyState, String?) -> Any? = { state, cursor ->
        // The hub opens this screen only for a client with a trends area.
        state.backend.getTrends()!!.getTagsPage(cursor)
    }

    private val loadHashtags: suspend (ReadyState, String?) -> Any? = { state, cursor ->
        state.backend.getTrends()!!.getHashtagsPage(cursor)
    }

    @JvmField
    val tags: PageCache = createEventFlow(20, { tag -> (tag as AdminTrendItem).id }, loadTags)

    @JvmField
    val hashtags: PageCache = createEventFlow(100, { tag -> (tag as AdminTrendItem).id }, loadHashtags)

    /** The trending links, posts and the links' publishers, as AdminTrendsAdapter's rows. */
    @JvmField
    val links = ReviewRows({ it.getLinksPage(null) }, { link, busy -> LinkState(link as ReviewLinkData, busy) }, { (it as LinkState).link })

    @JvmField
    val statuses = ReviewRows({ it.getPostsPage(null) }, { post, busy -> PostState(post as StatusContent, busy) }, { (it as PostState).post })

    @JvmField
    val publishers = ReviewRows({ it.getPublishersPage(null) }, { publisher, busy -> Publisher(publisher as TrendPublisher, busy) }, { (it as Publisher).publisher })

    init {
        viewModelScope.launch {
            // The tabs in a fixed order (links, posts, tags, publishers, hashtags), whatever order
            // the area's features come in; the selected tab stays where it is still offered.
            fetchAccountState { state ->
                val features = state.backend.getTrends()!!.features
                val tabs = buildList {
                    if (features.contains(AdminSection.LINKS)) add(AdminTrendsTab.LINKS)
                    if (features.contains(AdminSection.POSTS)) add(AdminTrendsTab.POSTS)
                    if (features.contains(AdminSection.TAGS)) add(AdminTrendsTab.TAGS)
                    if (features.contains(AdminSection.PUBLISHERS)) add(AdminTrendsTab.PUBLISHERS)
                    if (features.contains(AdminSection.HASHTAGS)) add(AdminTrendsTab.HASHTAGS)
                }
                mutableSettings.value = AdminSettings(tabs, features.contains(AdminSection.REVIEW),
                    features.contains(AdminSection.EDIT_TAGS), features.contains(AdminSection.FIND_HASHTAGS))
                val current = mutableSelectedTab.value
                if (current == null || !tabs.contains(current)) tabs.firstOrNull()?.let { select(it) }
                Outcome.Success(null)
            }
        }
    }

    /** Shows [tab]. */
    fun select(tab: AdminTrendsTab) {
        savedStateHandle["tab"] = tab
        mutableSelectedTab.value = tab
    }

    /** The tab strip's name for [select]. */
    fun selectTab(tab: AdminTrendsTab) = select(tab)

    /** AdminTrendsActionTask's name for [select]. */
    fun setSelectedType(tab: AdminTrendsTab) = select(tab)

    /** Loads the tab's list again from its first page. */
    fun load(tab: AdminTrendsTab) {
        when (tab) {
            AdminTrendsTab.TAGS -> tags.refresh()
            AdminTrendsTab.HASHTAGS -> hashtags.refresh()
            AdminTrendsTab.LINKS -> links.load()
            AdminTrendsTab.POSTS -> statuses.load()
            AdminTrendsTab.PUBLISHERS -> publishers.load()
        }
    }

    /**
     * Approves or rejects the trending hashtag, then loads the hashtag lists again; a failure shows
     * as the screen's error.
     */
    fun review(tag: AdminTrendItem, approve: Boolean) {
        val id = tag.id ?: return
        // Keyed as ReviewTypes.describeReview keys a tag's review.
        selectItem("review tag " + tag.name) {
            mutableBusyTags.update { it + id }
            val outcome = fetchAccountState { state ->
                outcomeOf { state.backend.getTrends()!!.reviewTrendingHashtag(tag, approve) }
            }
            mutableBusyTags.update { it - id }
            val error = outcome.errorOrNull()
            if (error != null) {
                sendEvent(error)
            } else {
                tags.refresh()
                hashtags.refresh()
            }
        }
    }

    /**
     * Approves or rejects a trending link, post or publisher: its row is busy while the review
     * runs, then shows what the server gives back (the decision taken); a failure shows as the
     * screen's error.
     */
    fun review(item: Any, approve: Boolean) {
        // Keyed as ReviewTypes.describeReview keys a review.
        val (rows, key) = when (item) {
            is ReviewLinkData -> links to "review link " + item.url
            is StatusContent -> statuses to "review post " + item.status.id
            else -> publishers to "review publisher " + (item as TrendPublisher).id
        }
        selectItem(key) {
            rows.show(item, true, item)
            val outcome = fetchAccountState { state ->
                val trends = state.backend.getTrends()!!
                outcomeOf {
                    when (item) {
                        is ReviewLinkData -> trends.reviewTrendingLink(item, approve)
                        is StatusContent -> trends.reviewTrendingPost(item, approve)
                        else -> trends.reviewPublisher(item as TrendPublisher, approve)
                    }
                }
            }
            rows.show(item, false, (outcome as? Outcome.Success)?.value ?: item)
            outcome.errorOrNull()?.let { sendEvent(it) }
        }
    }

    /**
     * A tab's rows for AdminTrendsAdapter: the trends area's first page ([page]), each item made a
     * row ([row]) with its busy flag, and the list's [state]; [load] loads them again.
     */
    inner class ReviewRows(
        private val page: suspend (TrendsService) -> AdminPage,
        private val row: (Any, Boolean) -> TrendRow,
        private val itemOf: (TrendRow) -> Any,
    ) {
        @JvmField
        val items = MutableStateFlow<List<TrendRow>>(emptyList())

        @JvmField
        val state = MutableStateFlow<ViewState>(ViewStateIdle.INSTANCE)

        fun load() {
            viewModelScope.launch {
                state.value = ViewStateIdle.INSTANCE
                val outcome = fetchAccountState { ready -> outcomeOf { page(ready.backend.getTrends()!!) } }
                val error = outcome.errorOrNull()
                if (error != null) {
                    state.value = ErrorState(error)
                } else {
                    items.value = ((outcome as Outcome.Success).value as AdminPage).items.map { row(it!!, false) }
                    state.value = Loaded(items.value.isEmpty())
                }
            }
        }

        /** Shows [item]'s row as [shown], busy or not. */
        fun show(item: Any, busy: Boolean, shown: Any) {
            items.update { list -> list.map { if (itemOf(it) == item) row(shown, busy) else it } }
        }
    }
}
