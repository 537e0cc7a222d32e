package unnamed

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenbevex.tusky.AccountActivity
import com.fenbevex.tusky.ViewThreadActivity
import com.fenbevex.tusky.view.BackgroundMessageView
import com.fenbevex.tusky.view.ResizeAwareLinearLayoutManager
import com.fenbevex.tusky.entity.Status
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import social.ree.chudsky.R

/**
 * A timeline of statuses, as MiscHelper.newTimelineFragment makes it: the argument "kind" names its
 * TimelineType2 ("id" and "hastags" are the list, group or tag arguments of the kinds that take one).
 * It shows its TimelineViewModel's window over the active account's cached page (the view model
 * merges the server's newest page into the cache, CacheRepository's syncLatest, when the window is
 * first watched) through the first commit's status list adapter (StatusListAdapter, with the status
 * rows StatusInfoViewHolder2 and, for the selected status, StatusInfoViewHolder), the view data as
 * MiscUtils.toViewData makes it under the account's settings, and the page's gaps as "load more" rows
 * (StringIdItem: its tag the gap's position; a tap loads the gap, TimelineViewModel.fillGap). It is the rows'
 * listener: a tap on a status opens its thread, a tap on the "boosted by" line the booster's
 * profile, a hashtag or mention in its text the tag's timeline or the account's profile, the content warning's button opens or closes the content, and showing or hiding a
 * sensitive status' media is kept in its view data (the rows open the media viewer themselves).
 * The rows' action bar goes to StatusRowActions (reply, boost, favourite, bookmark, menu); the row
 * then shows the status the server gives back.
 */
class StatusListFragment : Fragment(), ListenerSink, Refreshable {
    /** The first commit's status list adapter; made with the view, under the account's settings. */
    var adapter: StatusListAdapter? = null

    /** The listed statuses' view data and gap rows, as last handed to the adapter. */
    var items: List<DiffItem> = emptyList()

    /** The listed statuses' view data. */
    val rows: List<StatusViewData> get() = items.filterIsInstance<StatusViewData>()

    /** The status row at the adapter position. */
    private fun row(position: Int) = items[position] as StatusViewData

    /** The timeline's view model (Koin's, its saved state the fragment's arguments): its windows over the cached page. */
    val viewModel: TimelineViewModel by viewModel()

    /** The ids of the statuses hidden on this timeline (StatusFilterFunction leaves them out before any filter). */
    @JvmField
    val hiddenStatusIds: MutableSet<String> = mutableSetOf()

    /** The timeline's filters (StatusFilterFunction). */
    @JvmField
    val filterModel: Lazy<StatusFilterModel> = lazy { StatusFilterModel() }

    /** When the page's last shown refresh failure happened. */
    var shownFailure: Long? = null

    /** The pane's views; set with the view. */
    lateinit var binding: StatusListBinding

    /** The page state shown now and the one the list is to come back to (ScrollToTopObserver scrolls to the top while they match). */
    @JvmField
    var currentState: PageState? = null

    @JvmField
    var targetState: PageState? = null

    /** The window last shown; ItemProvider gives its rows as pages. */
    @JvmField
    val pager = WindowPager()

    /** A refresh held back until the list is reset (ItemProvider.refreshAndReload hands it on). */
    @JvmField
    var pendingRefresh: PendingRequest? = null

    /** Runs the held-back refresh: the view model reloads the page. */
    fun dispatch(request: PendingRequest) = viewModel.reload(request.keepPosition, request.resetErrors)

    /** Renders the timeline's state (TimelineRenderFunction): the window over the cached page. */
    fun render(state: TimelineState) = show(state as FilterState)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        val layoutManager = ResizeAwareLinearLayoutManager(inflater.context)
        list.layoutManager = layoutManager
        val account = ThemeUtils.getKoinScope(this).get<AccountManager>().activeAccount
        val settings = TimelineSettings(displayOptions(account))
        this.settings = settings
        adapter = StatusListAdapter(settings.option, this)
        list.adapter = adapter
        val statusView = BackgroundMessageView(inflater.context)
        statusView.visibility = View.GONE
        binding = StatusListBinding(list, statusView)
        // The first commit's scroll callback: the rows in view anchor the window, the list's end loads more.
        val callback = FragmentPagingCallback(layoutManager, this, false, StateAction(this, 3))
        pagingCallback = callback
        list.addOnScrollListener(callback)
        // A pull reloads the page; the spinner shows while the view model refreshes. A profile page has none: the
        // profile pane's pull reloads its pages (AccountPagerAdapter.refreshContent), and a pull of a page's own,
        // asking for a layout as the pager detaches the page, left the list's rows that came meanwhile unlaid.
        val swipe = if (parentFragment is AccountFragment) list else SwipeRefreshLayout(inflater.context)
        if (swipe is SwipeRefreshLayout) {
            swipe.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            swipe.setOnRefreshListener { viewModel.reload(true, false) }
        }
        val root = FrameLayout(inflater.context)
        root.addView(swipe, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        root.addView(statusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return root
    }

    /** The list's scroll callback (FragmentPagingCallback); set with the view. */
    var pagingCallback: FragmentPagingCallback? = null

    /** The rows as the scroll callback reads them. */
    @JvmField
    val selection = TimelineSelection(this)

    /** The id of the status the list is to come back to once shown again (FragmentPagingCallback.canRestoreScroll). */
    @JvmField
    var pendingLoad: String? = null

    /** The window the list is to come back to and its first row. */
    @JvmField
    var restoreState: RestoreState? = null

    /** The list, once the view is made. */
    fun getRecyclerView(): RecyclerView? = if (this::binding.isInitialized && view != null) binding.recyclerView else null

    /** The pane's settings; set with the view. */
    @JvmField
    var settings: TimelineSettings? = null

    /** Whether the pane says it is loading: a refresh under way keeps the message view hidden. */
    fun updateLoadingState(loading: Boolean) {
        viewModel.refreshing = loading
        deferUpdates = loading
        if (loading && this::binding.isInitialized) binding.statusView.visibility = View.GONE
    }

    /** Before a retried refresh: a failure of the new refresh is said again, and failed loads may run again. */
    fun prepareRefresh() {
        shownFailure = null
        viewModel.clearErrorState()
    }

    override fun onDestroyView() {
        // The list comes back to its first row when the view is made again over the same window.
        val first = (binding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val id = pagingCallback?.getIdAt(first)
        if (id != null) {
            restoreState = RestoreState(pager.source, id)
            pendingLoad = id
        }
        pagingCallback = null
        adapter?.cancel()
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { viewModel.timelineState.collect { show(it as FilterState) } }
        val swipe = binding.recyclerView.parent as? SwipeRefreshLayout
        if (swipe != null) viewLifecycleOwner.lifecycleScope.launch { viewModel.uiState.collect { swipe.isRefreshing = it.top } }
        // The app's events (mutes, deleted and changed posts, changed preferences and filters) reach the
        // timeline through its handler (TimelineEventReference) while the view lasts.
        val target = StatusStreamTarget(this)
        streamTarget = target
        val handler = TimelineEventReference(1, target, StatusStreamTarget::class.java, "handleEvent", "handleEvent(Lunnamed/AppEvent;)V", 0)
        viewLifecycleOwner.lifecycleScope.launch { ThemeUtils.getKoinScope(this@StatusListFragment).get<EventHub>().events.collect { handler.invoke(it) } }
        // The emoji a row's "add reaction" picker gave: the reaction is given to its status.
        listenForReactions(this)
    }

    /** The page's tab or the main toolbar was tapped: the page is reloaded, with TOP from its first row and shown there. */
    override fun refresh(reselection: TabReselection) {
        if (view == null) return
        if (reselection == TabReselection.TOP) binding.recyclerView.scrollToPosition(0)
        // The reload's rows come in after this, above the first row: the list then scrolls to them (ScrollToTopObserver,
        // registered once for the view's adapter, which both states name).
        if (reselection == TabReselection.TOP && currentState?.key != adapter) {
            adapter?.registerAdapterDataObserver(ScrollToTopObserver(this, binding.recyclerView))
            targetState = PageState(adapter).also { currentState = it }
        }
        viewModel.reload(true, false)
    }

    /** The timeline's part in the app's events (TimelineEventReference's receiver); set with the view. */
    @JvmField
    var streamTarget: StatusStreamTarget? = null

    /** Whether the app's mutes are only noted for now: while a refresh is under way, which brings the server's state. */
    @JvmField
    var deferUpdates: Boolean = false

    /** The app's preferences. */
    @JvmField
    val prefsLazy: Lazy<SharedPreferences> = lazy { PreferenceHelper.getDefaultSharedPreferences(requireContext()) }

    /** The rows again, each as the timeline's status cache now has it (a mute the app told of shows). */
    fun refreshRows(adapter: StatusListAdapter) {
        val cache = streamTarget?.statusCache ?: return
        items = items.map { row -> if (row is StatusViewData) cache.statuses[row.status.id]?.firstDeferred ?: row else row }
        adapter.submit(-1, ArrayList(items))
    }

    /** The list again: with [reload] the view model's page is read again from the server, else the rows shown are made again. */
    fun updateStatusList(reload: Boolean) {
        if (reload) {
            viewModel.reload(true, false)
        } else {
            show(pager.source)
        }
    }

    /** The filters again after [prefs] changed what they hide: the page is read again, the rows then filtered anew. */
    fun reloadFilters(prefs: SharedPreferences, refresh: Boolean) {
        viewModel.reload(true, refresh)
    }

    /**
     * Scrolled to the list's end: more of the cached page shows, else (the page not at its end and
     * nothing loading) its older statuses are fetched (TimelineViewModel.startLoading), as the first
     * commit's scroll callback (FragmentPagingCallback) does.
     */
    fun loadOlder() {
        val controller = viewModel.pagingController
        val window = controller.currentSnapshot() ?: return
        if (controller.isIdle && !controller.tryAdvance() && window.pageInfo?.reachedEnd != true &&
            (viewModel.uiState.value as LoadingState).end == LoadState.NONE
        ) {
            viewModel.startLoading()
        }
    }

    /** Refreshes the page (the profile pane's refresh): the view model merges the server's newest page in. */
    @Suppress("RedundantSuspendModifier")
    suspend fun load() = viewModel.reload(true, false)

    /**
     * Shows the statuses and gaps of the view model's window over the cached page, each
     * row keeping what was opened or shown in it (its text the stored status', so an edit shows, or the translation it shows); a failed refresh of the page is said once.
     */
    fun show(window: FilterState) {
        pager.source = window
        val account = ThemeUtils.getKoinScope(this).get<AccountManager>().activeAccount ?: return
        val failure = window.pageInfo?.failure
        if (failure != null && failure.position != shownFailure) {
            shownFailure = failure.position
            view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
        }
        // A failed refresh with nothing to list says so in the message view, its retry reloading the page (StateAction 4).
        if (failure != null && window.items.isEmpty()) {
            binding.statusView.visibility = View.VISIBLE
            binding.statusView.setup(R.drawable.elephant_offline, R.string.error_generic) { StateAction(this, 4).invoke() }
        } else {
            binding.statusView.visibility = View.GONE
        }
        val old = rows.associateBy { it.status.id }
        val loading = (viewModel.uiState.value as LoadingState).gaps
        // A status that a filter of the timeline's context hides is left out (TimelineViewModel.statusFilter).
        val filter = viewModel.statusFilter
        items = window.items.filter { it !is KeywordFilter || filter == null || filter(it.status) }.map { row ->
            if (row !is KeywordFilter) return@map StringIdItem(row.position.toString(), loading.contains(row.position))
            withShownTranslation(old[row.text]?.let { StatusViewDataBuilder(it).apply { status = row.status; content = row.status.actionableStatus.content }.build() }
                ?: MiscUtils.toViewData(row.status, account.alwaysShowSensitiveMedia, account.alwaysOpenSpoiler))
        }
        // The rows keep the mutes the app told of (the timeline's status cache, TimelineEventReference).
        streamTarget?.let { target ->
            val shown = target.statusCache.fill(rows, account.accountId.orEmpty())
            var next = 0
            items = items.map { if (it is StatusViewData) shown[next++] else it }
        }
        // A row whose status the filters now treat otherwise, or whose poll changed, is bound again: the adapter's diff compares only the content.
        val adapter = adapter
        val changed = rows.any { row ->
            old[row.status.id]?.status?.let { it.filterInfo != row.status.filterInfo || it.actionableStatus.poll != row.status.actionableStatus.poll } == true
        }
        if (adapter != null && changed) {
            adapter.oldList = ArrayList(items)
            adapter.newList = adapter.oldList
            adapter.notifyDataSetChanged()
        } else {
            adapter?.submit(-1, ArrayList(items))
        }
        // Back to the row shown before the view was made again, once the list holds it.
        val restoreId = pendingLoad
        if (restoreId != null && pagingCallback?.restoreScroll(restoreId) == true) {
            pendingLoad = null
            restoreState = null
        }
    }

    /** The rows' options from the app's settings and the account's media preview setting (the time format the locale's: bit 16). */
    fun displayOptions(account: Account?): StatusDisplayOptions {
        val preferences = PreferenceHelper.getDefaultSharedPreferences(requireContext())
        return StatusDisplayOptions(
            preferences.getBoolean("animateGifAvatars", false), account?.mediaPreviewEnabled ?: true,
            preferences.getBoolean("absoluteTimeView", false), preferences.getBoolean("showBotOverlay", true),
            false, false, false, false, false, preferences.getBoolean("animateMedia", true), false, false, 0,
            null, 0.0f, false, false, 2029568 or 65536,
        )
    }

    /**
     * Rebinds the row at the position with its view data edited: unless a diff is still running the
     * edited list becomes the adapter's at once and the row is rebound, also where the edit leaves it
     * as it was (an action the server refused), which no diff (ItemDiffCallback) would rebind.
     */
    private fun editRow(position: Int, edit: StatusViewDataBuilder.() -> Unit) {
        val edited = items.toMutableList()
        edited[position] = StatusViewDataBuilder(row(position)).apply(edit).build()
        items = edited
        val adapter = adapter ?: return
        if (adapter.running) {
            adapter.submit(adapter.selectedIndex, ArrayList(edited))
        } else {
            adapter.oldList = ArrayList(edited)
            adapter.newList = adapter.oldList
            adapter.notifyItemChanged(position)
        }
    }

    override fun onItemClick(position: Int) = openThread(row(position).status)

    /** A tap on the "boosted by" line opens the booster's profile; the row's other views take none here. */
    override fun onViewClick(view: View, position: Int) {
        if (view.id == R.id.status_info) {
            val host = activity ?: return
            startActivity(AccountActivity.getIntent(host, row(position).status.account.id))
        }
    }

    override fun onLinkedPostClick(statusId: String, url: String) {
        val host = activity
        if (host is ThemedBaseActivity) {
            host.startActivityWithAnimation(ViewThreadActivity.getIntent(host, statusId, url))
        }
    }

    /** A hashtag tapped in a status' text opens the tag's timeline. */
    override fun onViewTag(tag: String) {
        startActivity(AppUtils3.createHashtagIntent(requireContext(), tag))
    }

    /** A mentioned account tapped in a status' text opens its profile. */
    override fun onViewAccount(id: String) {
        startActivity(AccountActivity.getIntent(requireContext(), id))
    }

    /** Another link of a status' text opens in the browser (a custom tab). */
    override fun onViewUrl(url: String) = LinkHelper.openLink(requireContext(), url)

    override fun setExpanded(position: Int, expanded: Boolean) = editRow(position) { this.expanded = expanded }

    override fun onToggle(position: Int, showing: Boolean) = editRow(position) { showingContent = showing }

    override fun onCheckedChanged(position: Int, collapsed: Boolean) = editRow(position) { this.collapsed = collapsed }

    /** The rows here show no reply preview to toggle. */
    override fun toggleAt(position: Int) {}

    /** A tap on a gap's row loads the gap after the status above it (the view model's fillGap, syncOlder at its position). */
    override fun onLoadMore(position: Int) {
        val above = items.take(position).lastOrNull { it is StatusViewData } as StatusViewData?
        viewModel.launchAction { viewModel.fillGap(above?.status?.id, null) }
    }

    /**
     * Opens the thread of the status, as a status tap does (on a link-sheet screen through its
     * openStatusLink, which waits for a pending link lookup).
     */
    fun openThread(status: Status) {
        val host = activity
        if (host is LinkSheetActivity) {
            host.openStatusLink(status.actionableId, status.actionableStatus.url)
        } else if (host is ThemedBaseActivity) {
            host.startActivityWithAnimation(ViewThreadActivity.getIntent(host, status.actionableId, status.actionableStatus.url))
        }
    }

    override fun onReply(position: Int) = StatusRowActions.reply(this, row(position).status)

    override fun onReblog(position: Int, reblog: Boolean) = act(position, StatusRowActions.REBLOG, reblog)

    override fun onFavourite(position: Int, favourite: Boolean) = act(position, StatusRowActions.FAVOURITE, favourite)

    override fun onBookmark(position: Int, bookmark: Boolean) = act(position, StatusRowActions.BOOKMARK, bookmark)

    /** Runs the action on the row's status and binds the row (wherever it is by then) and the cached status to the status shown. */
    private fun act(position: Int, kind: Int, set: Boolean) {
        val status = row(position).status
        StatusRowActions.act(this, status, kind, set) { shown, queued ->
            val index = items.indexOfFirst { (it as? StatusViewData)?.status?.id == status.id }
            if (index != -1) editRow(index) { this.status = shown }
            // The cached page keeps it as shown too (statusSync.update), so its next read shows it so; a queued
            // action's effect is cached only once it was sent (StatusActionProcessor).
            if (!queued) viewModel.launchAction { viewModel.services.statusSync.update(viewModel.accountId, status.id, System.currentTimeMillis()) { shown } }
        }
    }

    override fun onMore(view: View, position: Int) = StatusRowActions.showMenu(this, view, row(position).status)

    /** A row's "add reaction" button: the emoji picker for a reaction to the status. */
    override fun onAddReaction(view: View, statusId: String) = pickReaction(statusId)

    /** Gives or takes back the reaction on the status; its row (wherever it is by then) and the cached status show the server's answer. */
    override fun onReactionClick(statusId: String, name: String, react: Boolean) = giveReaction(statusId, name, react) { updated ->
        val index = items.indexOfFirst { (it as? StatusViewData)?.status?.actionableId == statusId }
        if (index == -1) return@giveReaction
        val row = row(index).status
        val shown = if (row.reblog != null) row.copy(reblog = updated) else updated
        editRow(index) {
            status = shown
            reactions = updated.pleroma?.emojiReactions
        }
        viewModel.launchAction { viewModel.services.statusSync.update(viewModel.accountId, row.id, System.currentTimeMillis()) { shown } }
    }

    /** Votes in the row's poll; the row shows the poll the server counted. */
    override fun onVoteInPoll(position: Int, choices: List<Int>) = voteInPoll(row(position).status, choices) { shown ->
        val index = items.indexOfFirst { (it as? StatusViewData)?.status?.id == shown.id }
        if (index != -1) editRow(index) { status = shown }
    }

    companion object : StatusListFragmentCompanion {
        @JvmField
        val RENDER_KEY = RenderKey()

        /** The selection's keys (MediaSelectionHolder): the same key is the same row, and its contents. */
        @JvmField
        val DIFF_CALLBACK: DiffCallbackBase = object : DiffCallbackBase() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}

/** The emoji a row's "add reaction" picker ([pickReaction]) gave goes to the pane's rows as a reaction to its status. */
fun listenForReactions(fragment: Fragment) {
    fragment.childFragmentManager.setFragmentResultListener("emoji_dialog_result", fragment.viewLifecycleOwner) { _, result ->
        val statusId = result.getString("status_id")
        val shortcode = result.getString("shortcode")
        if (statusId != null && shortcode != null) (fragment as ListenerSink).onReactionClick(statusId, shortcode.trim(':'), true)
    }
}

/** The emoji picker, with the server's custom emojis, for a reaction to the status, one at a time. */
fun Fragment.pickReaction(statusId: String) {
    val api = ThemeUtils.getKoinScope(this).get<ApiService>()
    viewLifecycleOwner.lifecycleScope.launch {
        val emojis = try {
            api.customEmojis()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
        if (childFragmentManager.findFragmentByTag("CUSTOM_EMOJI_DIALOG") != null) return@launch
        val picker = EmojiPickerDialog()
        picker.pendingEmojis = emojis
        picker.arguments = Bundle().apply { putString("status_id", statusId) }
        picker.show(childFragmentManager, "CUSTOM_EMOJI_DIALOG")
    }
}

/** Gives or takes back the reaction on the status; [shown] gets the server's answer (a failure is told in a snackbar). */
fun Fragment.giveReaction(statusId: String, name: String, react: Boolean, shown: (Status) -> Unit) {
    val api = ThemeUtils.getKoinScope(this).get<ApiService>()
    viewLifecycleOwner.lifecycleScope.launch {
        val updated = try {
            if (react) api.addReaction(statusId, name) else api.removeReaction(statusId, name)
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (updated == null) {
            view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
            return@launch
        }
        shown(updated)
    }
}

/**
 * Votes in the status' poll for the options at [choices] (StatusRepository.voteInPoll, the queued
 * action "vote"); [shown] gets the status with the poll the server gives back (a failure is told in a snackbar).
 */
fun Fragment.voteInPoll(status: Status, choices: List<Int>, shown: (Status) -> Unit) {
    val koin = ThemeUtils.getKoinScope(this)
    val repository = koin.get<StatusRepository>()
    viewLifecycleOwner.lifecycleScope.launch {
        val poll = try {
            repository.voteInPoll(status, ArrayList(choices))
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (poll == null) {
            view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
            return@launch
        }
        shown(status.withActionable(status.actionableStatus.copy(poll = poll)))
    }
}

