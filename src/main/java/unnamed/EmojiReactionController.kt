package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.AccountActivity
import com.fenbevex.tusky.ViewThreadActivity
import com.fenbevex.tusky.entity.Status
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * The search screen's statuses page (no file held it; TabPagerAdapter's search kind makes it first):
 * the statuses found for the query typed last (the SearchViewModel's combinedFlow: each a status and
 * its view data, through the filters of the search's FilterChain), a row each (item_status,
 * StatusInfoViewHolder2) under the app's display settings. A tap on a status opens its thread, on the
 * "boosted by" line the booster's profile, on a hashtag or mention in its text the tag's timeline or
 * the account's profile; the content warning, content and long-text toggles are kept as filters of
 * the search's chain (statusesState), keyed by the status' id, so the pages shown again keep them.
 * The row's action bar, reactions and poll go as the home list's (StatusRowActions); the row shows the server's answer.
 */
class EmojiReactionController : SearchFragment<kotlin.Pair<Status, StatusViewData>>(), ListenerSink {
    override fun createAdapter(): PagedDataHolder = StatusesAdapter(this)

    /** The screen's view model, whose search the page refreshes (ListRefreshTask). */
    val holder: SearchResultsViewModel get() = viewModel

    override fun createFlow(viewModel: SearchViewModel): SuspendBlock = viewModel.combinedFlow

    @Suppress("UNCHECKED_CAST")
    private fun row(position: Int): kotlin.Pair<Status, StatusViewData>? =
        adapter.peek(position) as kotlin.Pair<Status, StatusViewData>?

    /** Edits the view data of the row's status through a filter the view model adds to the search's chain. */
    private fun editRow(position: Int, edit: StatusViewDataBuilder.() -> Unit) {
        editRow(row(position)?.first?.id ?: return, edit)
    }

    /** Edits the view data of the status [id] (wherever its row is by then) as [editRow] does. */
    private fun editRow(id: String, edit: StatusViewDataBuilder.() -> Unit) {
        viewModel.updatePublicFilter(id, object : Function1 {
            override fun invoke(value: Any?): Any? = (value as StatusViewDataBuilder).apply(edit)
        })
    }

    /**
     * Reacts to the status [statusId] with [emoji], or takes the reaction back (the reactions menu's
     * react and unreact, ReactionActionHandler): the status as the server then has it goes out as a
     * StatusChangedEvent; a failure is told in a snackbar.
     */
    fun setReaction(emoji: String, react: Boolean, statusId: String) {
        val api = ThemeUtils.getKoinScope(this).get<ApiService>()
        viewLifecycleOwner.lifecycleScope.launch {
            val status = try {
                if (react) api.addReaction(statusId, emoji) else api.removeReaction(statusId, emoji)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Snackbar.make(requireView(), R.string.error_generic, Snackbar.LENGTH_LONG).show()
                return@launch
            }
            DefaultActionBusHolder.events.post(StatusChangedEvent(status))
        }
    }

    override fun onItemClick(position: Int) {
        val status = row(position)?.first ?: return
        (activity as? ThemedBaseActivity)?.startActivityWithAnimation(
            ViewThreadActivity.getIntent(requireContext(), status.actionableId, status.actionableStatus.url))
    }

    /** A tap on the "boosted by" line opens the booster's profile; the row's other views take none here. */
    override fun onViewClick(view: View, position: Int) {
        if (view.id == R.id.status_info) {
            val status = row(position)?.first ?: return
            onViewAccount(status.account.id)
        }
    }

    override fun onLinkedPostClick(statusId: String, url: String) {
        (activity as? ThemedBaseActivity)?.startActivityWithAnimation(ViewThreadActivity.getIntent(requireContext(), statusId, url))
    }

    /** A hashtag tapped in a status' text opens the tag's timeline. */
    override fun onViewTag(tag: String) {
        (activity as? ThemedBaseActivity)?.startActivityWithAnimation(AppUtils3.createHashtagIntent(requireContext(), tag))
    }

    /** Another link of a status' text opens in the browser (a custom tab). */
    override fun onViewUrl(url: String) = LinkHelper.openLink(requireContext(), url)

    override fun setExpanded(position: Int, expanded: Boolean) = editRow(position) { this.expanded = expanded }

    override fun onToggle(position: Int, showing: Boolean) = editRow(position) { showingContent = showing }

    override fun onCheckedChanged(position: Int, collapsed: Boolean) = editRow(position) { this.collapsed = collapsed }

    /** The rows here show no reply preview to toggle. */
    override fun toggleAt(position: Int) {}

    /** The pages load as the list scrolls, so there is no gap to load. */
    override fun onLoadMore(position: Int) {}

    /** The row's status as shown (with the server's answers to the row's actions). */
    private fun shown(position: Int) = row(position)!!.second.status

    override fun onReply(position: Int) = StatusRowActions.reply(this, shown(position))

    override fun onReblog(position: Int, reblog: Boolean) = act(position, StatusRowActions.REBLOG, reblog)

    override fun onFavourite(position: Int, favourite: Boolean) = act(position, StatusRowActions.FAVOURITE, favourite)

    override fun onBookmark(position: Int, bookmark: Boolean) = act(position, StatusRowActions.BOOKMARK, bookmark)

    /** Runs the action on the row's status as the home list does; the row and the stored status show the server's answer. */
    private fun act(position: Int, kind: Int, set: Boolean) {
        val status = shown(position)
        StatusRowActions.act(this, status, kind, set) { shown, queued ->
            editRow(status.id) { this.status = shown }
            // An answer that leaves the post as it was (a refusal) changes no item, so no diff rebinds the row: it is
            // redrawn, as the home list's is, and its button drops the state its own tap gave it.
            if (shown == status) (0 until adapter.itemCount).filter { row(it)?.first?.id == status.id }.forEach(adapter::notifyItemChanged)
            // A queued action's effect is stored only once it was sent (StatusActionProcessor).
            if (!queued) store(status.id, shown)
        }
    }

    /** The account's stored status [id], where it has one, is kept as [shown], so a search run again shows it so. */
    private fun store(id: String, shown: Status) {
        val account = viewModel.accountManager.activeAccount ?: return
        viewLifecycleOwner.lifecycleScope.launch { viewModel.database.statusSync.update(account.id, id, System.currentTimeMillis()) { shown } }
    }

    override fun onMore(view: View, position: Int) = StatusRowActions.showMenu(this, view, shown(position))

    /** A row's "add reaction" button: the emoji picker (its answer comes back through listenForReactions). */
    override fun onAddReaction(view: View, statusId: String) = pickReaction(statusId)

    override fun onReactionClick(statusId: String, name: String, react: Boolean) = giveReaction(statusId, name, react) { updated ->
        (listOf(statusId) + (0 until adapter.itemCount).mapNotNull { row(it)?.first }.filter { it.actionableId == statusId }.map { it.id })
            .distinct().forEach { id ->
                editRow(id) {
                    status = status.withActionable(updated)
                    reactions = updated.pleroma?.emojiReactions
                }
            }
        store(statusId, updated)
    }

    override fun onVoteInPoll(position: Int, choices: List<Int>) = voteInPoll(shown(position), choices) { shown -> editRow(shown.id) { status = shown } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listenForReactions(this)
    }

    /** The statuses' rows: a status and its view data each, the same status when the ids match. */
    class StatusesAdapter(private val page: EmojiReactionController) : PagedDataHolder(DIFF_CALLBACK) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            StatusInfoViewHolder2(LayoutInflater.from(parent.context).inflate(R.layout.item_status, parent, false))
                // The row's emoji reactions and "add reaction" button (StatusViewHolder's reactions kind), kept with its view.
                .also { it.itemView.setTag(R.id.status_emoji_reactions, StatusViewHolder(it.itemView, page, 8)) }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position) as? kotlin.Pair<*, *> ?: return
            val account = ThemeUtils.getKoinScope(page).get<AccountManager>().activeAccount
            (holder as StatusInfoViewHolder2).bind(item.second as StatusViewData, page, page.displayOptions(account), null)
            (holder.itemView.getTag(R.id.status_emoji_reactions) as StatusViewHolder).bindLinks((item.second as StatusViewData).reactions, page, (item.second as StatusViewData).status.actionableId)
        }

        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
                override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                    ((oldItem as kotlin.Pair<*, *>).first as Status).id == ((newItem as kotlin.Pair<*, *>).first as Status).id

                @Suppress("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
            }
        }
    }

    /** The rows' options from the app's settings and the account's media preview setting (as a timeline's). */
    fun displayOptions(account: Account?): StatusDisplayOptions {
        val preferences = PreferenceHelper.getDefaultSharedPreferences(requireContext())
        return StatusDisplayOptions(
            preferences.getBoolean("animateGifAvatars", false), account?.mediaPreviewEnabled ?: true,
            preferences.getBoolean("absoluteTimeView", false), preferences.getBoolean("showBotOverlay", true),
            false, false, false, false, false, preferences.getBoolean("animateMedia", true), false, false, 0,
            null, 0.0f, false, false, 2029568 or 65536,
        )
    }

    companion object {
        /** The page's state before its first load. */
        const val DEFAULT_STATE = 0

        /** The class's stability marker, which the page's listeners read before reaching its view model. */
        const val `$stable` = 0
    }
}
