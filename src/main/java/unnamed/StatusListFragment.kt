package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.AccountActivity
import com.fenbevex.tusky.ViewThreadActivity
import com.fenbevex.tusky.components.compose.ComposeActivity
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
 * MiscUtils.toViewData makes it under the account's settings. Of the kinds, those the tabs make are
 * loaded (home, local, federated); the timeline view model, its paging and cache are not in the
 * build yet. It is the rows'
 * listener: a tap on a status opens its thread, a tap on the "boosted by" line the booster's
 * profile, the content warning's button opens or closes the content, and showing or hiding a
 * sensitive status' media is kept in its view data (the rows open the media viewer themselves).
 * Its action bar: reply opens compose as a reply; boost, favourite and bookmark go to the server
 * through ApiService and the row shows the status it gives back (the first commit's own action
 * path, StatusActionSuspend and ReblogTask on the timeline view model's presenter, is out with it);
 * the menu offers the items of StatusMenuHandler's whose work needs nothing more (share, copy and
 * open the link), written out here until that handler (on TranslatorHolder, no file) comes in.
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

    /** Loads the newest page; a failure leaves the list as it is and says so. */
    suspend fun load() {
        val api = ThemeUtils.getKoinScope(this).get<ApiService>()
        val statuses: List<Status>? = try {
            val page: Response<List<Status>> = when (kind) {
                TimelineType2.HOME -> api.homeTimeline(null, null, null)
                TimelineType2.PUBLIC_LOCAL -> api.localTimeline(null, null, null)
                TimelineType2.PUBLIC_FEDERATED -> api.publicTimeline(null, null, null)
                else -> return
            }
            if (page.isSuccessful) page.body() else null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        if (statuses == null) {
            view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
            return
        }
        val account = ThemeUtils.getKoinScope(this).get<AccountManager>().activeAccount
        rows = statuses.map {
            MiscUtils.toViewData(it, account?.alwaysShowSensitiveMedia == true, account?.alwaysOpenSpoiler == true)
        }
        adapter?.submit(-1, ArrayList(rows))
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

    /**
     * Opens compose as a reply to the status (what it boosts, for a boost): to its author and the
     * accounts it names but the active account, at its visibility, under its content warning.
     */
    override fun onReply(position: Int) {
        val status = rows[position].status.actionableStatus
        val own = ThemeUtils.getKoinScope(this).get<AccountManager>().activeAccount?.username
        val mentions = LinkedHashSet<String>()
        mentions.add(status.account.username)
        status.mentions.forEach { mentions.add(it.username) }
        mentions.remove(own)
        val options = ComposeDraft(null, null, null, mentions, status.id, status.visibility, null, status.spoilerText,
            status.account.localUsername, status.content.toString(), null, null, null, null, null, null, null, null, null, null,
            null, null, null, status.account.id, null, null, null)
        startActivity(Intent(requireContext(), ComposeActivity::class.java).putExtra("COMPOSE_OPTIONS", options))
    }

    override fun onReblog(position: Int, reblog: Boolean) =
        act(position) { api, id -> if (reblog) api.reblogStatus(id) else api.unreblogStatus(id) }

    override fun onFavourite(position: Int, favourite: Boolean) =
        act(position) { api, id -> if (favourite) api.favouriteStatus(id) else api.unfavouriteStatus(id) }

    override fun onBookmark(position: Int, bookmark: Boolean) =
        act(position) { api, id -> if (bookmark) api.bookmarkStatus(id) else api.unbookmarkStatus(id) }

    /**
     * Sends an action on the row's status (what it boosts, for a boost) and shows the status the
     * server gives back (a new boost comes back wrapping it); a failure rebinds the row as it was
     * and says so.
     */
    private fun act(position: Int, call: suspend (ApiService, String) -> Status) {
        val status = rows[position].status
        val api = ThemeUtils.getKoinScope(this).get<ApiService>()
        viewLifecycleOwner.lifecycleScope.launch {
            val updated = try {
                call(api, status.actionableId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            val index = rows.indexOfFirst { it.status.id == status.id }
            if (updated == null) {
                view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
                if (index != -1) editRow(index) {}
                return@launch
            }
            val actionable = updated.reblog ?: updated
            if (index != -1) editRow(index) { this.status = if (status.reblog != null) status.copy(reblog = actionable) else actionable }
        }
    }

    /** The status menu: share, copy or open the status' link (its web address, else its URI). */
    override fun onMore(view: View, position: Int) {
        val status = rows[position].status.actionableStatus
        val link = status.url ?: status.uri
        val menu = PopupMenu(view.context, view)
        menu.menu.add(0, R.id.status_share_link, 0, R.string.action_share)
        menu.menu.add(0, R.id.status_copy_link, 0, R.string.action_copy_link)
        menu.menu.add(0, R.id.status_open_in_web, 0, R.string.action_open_in_web)
        menu.setOnMenuItemClickListener { item ->
            val context = requireContext()
            when (item.itemId) {
                R.id.status_share_link -> {
                    val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, link).setType("text/plain")
                    startActivity(Intent.createChooser(intent, context.getText(R.string.send_status_link_to)))
                }
                R.id.status_copy_link -> (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText(null, link))
                else -> LinkHelper.openInBrowser(context, Uri.parse(link))
            }
            true
        }
        menu.show()
    }
}
