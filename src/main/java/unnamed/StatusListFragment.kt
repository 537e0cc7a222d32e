package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.AccountActivity
import com.fenbevex.tusky.ViewTagActivity
import com.fenbevex.tusky.ViewThreadActivity
import com.fenbevex.tusky.entity.Status
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.Response
import social.ree.chudsky.R

/**
 * A timeline of statuses, as MiscHelper.newTimelineFragment makes it: the argument "kind" names its
 * TimelineType2 ("id" and "hastags" are the list, group or tag arguments of the kinds that take one).
 * It loads the newest page of the active account's timeline from its server when its view is made
 * and shows it through the first commit's status list adapter (StatusListAdapter, with the status
 * rows StatusInfoViewHolder2 and, for the selected status, StatusInfoViewHolder), the view data as
 * MiscUtils.toViewData makes it under the account's settings. Every kind is loaded through the
 * call TimelineViewModel's source for it makes, merged into the app's cache (CacheRepository's
 * syncLatest) and shown as the cache reads it back; that view model and its paging are not in the build yet. It is the rows'
 * listener: a tap on a status opens its thread, a tap on the "boosted by" line the booster's
 * profile, a hashtag or mention in its text the tag's timeline or the account's profile, the content warning's button opens or closes the content, and showing or hiding a
 * sensitive status' media is kept in its view data (the rows open the media viewer themselves).
 * The rows' action bar goes to StatusRowActions (reply, boost, favourite, bookmark, menu); the row
 * then shows the status the server gives back.
 */
class StatusListFragment : Fragment(), ListenerSink {
    /** The first commit's status list adapter; made with the view, under the account's settings. */
    var adapter: StatusListAdapter? = null

    /** The listed statuses' view data, as last handed to the adapter. */
    var rows: List<StatusViewData> = emptyList()

    val kind: TimelineType2
        get() = TimelineType2.valueOf(requireArguments().getString("kind") ?: error("No kind of timeline"))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        val account = ThemeUtils.getKoinScope(this).get<AccountManager>().activeAccount
        adapter = StatusListAdapter(displayOptions(account), this)
        list.adapter = adapter
        return list
    }

    override fun onDestroyView() {
        adapter?.cancel()
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch { load() }
    }

    /**
     * Loads the newest page into the cache and shows the cached page; a failure leaves the list as it
     * is and says so.
     */
    suspend fun load() {
        val account = ThemeUtils.getKoinScope(this).get<AccountManager>().activeAccount ?: return
        val shown = try {
            throughCache(account.id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (shown == null) {
            view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
            return
        }
        rows = shown.map {
            MiscUtils.toViewData(it, account.alwaysShowSensitiveMedia, account.alwaysOpenSpoiler)
        }
        adapter?.submit(-1, ArrayList(rows))
    }

    /**
     * Refreshes the page in the app's cache (CacheRepository's timeline cache: the server's newest
     * page, through the calls of [page], merged above the stored page) and reads the page back from
     * there, newest first (its gaps left out); null when the fetch failed.
     */
    suspend fun throughCache(accountId: Long): List<Status>? {
        val cache = ThemeUtils.getKoinScope(this).get<CacheRepository>()
        val type = cacheType()
        val pager = TimelinePager(Clock(type) { api, maxId, limit -> page(api, maxId, limit) }, ThemeUtils.getKoinScope(this).get(), 20)
        if (cache.timelineDao.syncLatest(accountId, type, pager) is GapFailed) return null
        val ids = cache.accountDao.getItems(accountId, type.route).mapNotNull { it.itemId }
        val stored = cache.statusesById(accountId, ids)
        return ids.mapNotNull { stored[it] }
    }

    /** The cached page of the fragment's timeline, as TimelineViewModel's sources name it. */
    fun cacheType(): TimelineType {
        val arguments = requireArguments()
        val id = { checkNotNull(arguments.getString("id")) }
        return when (kind) {
            TimelineType2.HOME -> TimelineType.HOME
            TimelineType2.PUBLIC_LOCAL -> TimelineType.PUBLIC_LOCAL
            TimelineType2.PUBLIC_FEDERATED -> TimelineType.PUBLIC_FEDERATED
            TimelineType2.PUBLIC_BUBBLE -> TimelineType.PUBLIC_BUBBLE
            TimelineType2.PUBLIC_SOCIAL -> TimelineType.PUBLIC_SOCIAL
            TimelineType2.FAVOURITES -> TimelineType.FAVOURITES
            TimelineType2.BOOKMARKS -> TimelineType.BOOKMARKS
            TimelineType2.TAG -> TimelineType("tag:" + arguments.getStringArrayList("hastags").orEmpty()
                .map { it.removePrefix("#").lowercase() }.distinct().sorted().joinToString(","), ContentKind.STATUS, true)
            TimelineType2.LIST -> TimelineType("list:" + id(), ContentKind.STATUS, true)
            TimelineType2.USER -> userTimelineId(id(), false)
            TimelineType2.USER_WITH_REPLIES -> userTimelineId(id(), true)
            TimelineType2.USER_PINNED -> pinnedTimelineId(id())
            TimelineType2.GROUP -> TimelineType("group:" + id(), ContentKind.STATUS, true)
        }
    }

    /**
     * A page of the fragment's timeline older than maxId, through the calls TimelineViewModel's
     * sources make for each kind ("id" the list's, group's or account's id, "hastags" the tags).
     */
    suspend fun page(api: ApiService, maxId: String?, limit: Int?): Response<List<Status>> {
        val arguments = requireArguments()
        val id = { checkNotNull(arguments.getString("id")) }
        return when (kind) {
            TimelineType2.HOME -> api.homeTimeline(maxId, limit)
            TimelineType2.PUBLIC_LOCAL -> api.publicTimeline(true, maxId, limit)
            TimelineType2.PUBLIC_FEDERATED -> api.publicTimeline(false, maxId, limit)
            TimelineType2.PUBLIC_BUBBLE -> api.bubbleTimeline(maxId, limit)
            TimelineType2.PUBLIC_SOCIAL -> api.socialTimeline(maxId, limit)
            TimelineType2.TAG -> api.hashtagTimeline(arguments.getStringArrayList("hastags").orEmpty(), maxId, limit)
            TimelineType2.LIST -> api.listTimeline(id(), maxId, limit)
            TimelineType2.USER -> api.accountStatuses(id(), false, maxId, limit)
            TimelineType2.USER_WITH_REPLIES -> api.accountStatuses(id(), true, maxId, limit)
            TimelineType2.USER_PINNED -> api.pinnedStatuses(id(), maxId, limit)
            TimelineType2.FAVOURITES -> api.favourites(maxId, limit)
            TimelineType2.BOOKMARKS -> api.bookmarks(maxId, limit)
            TimelineType2.GROUP -> api.groupTimeline(id(), maxId, limit)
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
     * Rebinds the row at the position with its view data edited. The adapter's diff compares only
     * the statuses' content (ItemDiffCallback), which a row's own toggles leave alone, so unless a
     * diff is still running the edited list becomes the adapter's at once and the row is rebound.
     */
    private fun editRow(position: Int, edit: StatusViewDataBuilder.() -> Unit) {
        val edited = rows.toMutableList()
        edited[position] = StatusViewDataBuilder(edited[position]).apply(edit).build()
        rows = edited
        val adapter = adapter ?: return
        if (adapter.running) {
            adapter.submit(adapter.selectedIndex, ArrayList(edited))
        } else {
            adapter.oldList = ArrayList(edited)
            adapter.newList = adapter.oldList
            adapter.notifyItemChanged(position)
        }
    }

    override fun onItemClick(position: Int) = openThread(rows[position].status)

    /** A tap on the "boosted by" line opens the booster's profile; the row's other views take none here. */
    override fun onViewClick(view: View, position: Int) {
        if (view.id == R.id.status_info) {
            val host = activity ?: return
            startActivity(AccountActivity.getIntent(host, rows[position].status.account.id))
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
        startActivity(ViewTagActivity.getIntent(requireContext(), tag))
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

    /** One page is listed, so there is no gap to load. */
    override fun onLoadMore(position: Int) {}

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

    override fun onReply(position: Int) = StatusRowActions.reply(this, rows[position].status)

    override fun onReblog(position: Int, reblog: Boolean) = act(position, StatusRowActions.REBLOG, reblog)

    override fun onFavourite(position: Int, favourite: Boolean) = act(position, StatusRowActions.FAVOURITE, favourite)

    override fun onBookmark(position: Int, bookmark: Boolean) = act(position, StatusRowActions.BOOKMARK, bookmark)

    /** Runs the action on the row's status and binds the row (wherever it is by then) to the status shown. */
    private fun act(position: Int, kind: Int, set: Boolean) {
        val status = rows[position].status
        StatusRowActions.act(this, status, kind, set) { shown ->
            val index = rows.indexOfFirst { it.status.id == status.id }
            if (index != -1) editRow(index) { this.status = shown }
        }
    }

    override fun onMore(view: View, position: Int) = StatusRowActions.showMenu(this, view, rows[position].status)
}
