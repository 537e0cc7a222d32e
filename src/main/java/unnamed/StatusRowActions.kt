package unnamed

import android.content.Intent
import android.view.View
import android.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.fenbevex.tusky.entity.Status
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import social.ree.chudsky.R

/**
 * The work of a status row's action bar for the lists that show rows (the timeline's
 * StatusListFragment and the thread pane's StatusActionFragment): reply opens compose as a reply;
 * boost, favourite and bookmark go to the server through ApiService (the first commit's own path,
 * StatusActionSuspend and ReblogTask on the timeline view model's presenter, is not in the build);
 * the menu's items are StatusMenuHandler's, which carries them out on a TranslatorHolder of the
 * fragment.
 */
object StatusRowActions {
    const val REBLOG = 0
    const val FAVOURITE = 1
    const val BOOKMARK = 2

    /**
     * Opens compose as a reply to the status (what it boosts, for a boost): to its author and the
     * accounts it names but the active account, at its visibility, under its content warning.
     */
    @JvmStatic
    fun reply(fragment: Fragment, row: Status) {
        val status = row.actionableStatus
        val own = ThemeUtils.getKoinScope(fragment).get<AccountManager>().activeAccount?.username
        val mentions = LinkedHashSet<String>()
        mentions.add(status.account.username)
        status.mentions.forEach { mentions.add(it.username) }
        mentions.remove(own)
        val options = ComposeDraft(null, null, null, mentions, status.id, status.visibility, null, status.spoilerText,
            status.account.localUsername, status.content.toString(), null, null, null, null, null, null, null, null, null, null,
            null, null, null, status.account.id, null, null, null)
        fragment.startActivity(Intent(fragment.requireContext(), ComposeActivity::class.java).putExtra("COMPOSE_OPTIONS", options))
    }

    /**
     * Sets (or, with [set] false, undoes) the action [kind] on the row's status (what it boosts, for
     * a boost) and hands [shown] the row's status as the server gives it back (a new boost comes back
     * wrapping it); on a failure it says so and hands [shown] the row's status as it was, but one worth trying
     * again (no answer, the server's trouble) is queued (PendingActions) and [shown] the status as the action makes it,
     * with queued true (the server does not have it yet).
     */
    @JvmStatic
    fun act(fragment: Fragment, row: Status, kind: Int, set: Boolean, shown: (Status, Boolean) -> Unit) {
        val api = ThemeUtils.getKoinScope(fragment).get<ApiService>()
        val id = row.actionableId
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            var failure: Exception? = null
            val updated = try {
                when (kind) {
                    REBLOG -> if (set) api.reblogStatus(id) else api.unreblogStatus(id)
                    FAVOURITE -> if (set) api.favouriteStatus(id) else api.unfavouriteStatus(id)
                    else -> if (set) api.bookmarkStatus(id) else api.unbookmarkStatus(id)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                failure = e
                null
            }
            val account = ThemeUtils.getKoinScope(fragment).get<AccountManager>().activeAccount
            if (updated == null && failure?.isRetryable() == true && account != null && account.serverType != Software.MISSKEY) {
                // Kept in the account's queue of actions, sent by PendingActionsWorker once the server answers; shown as made.
                val name = (if (set) "" else "un") + listOf("reblog", "favourite", "bookmark")[kind]
                PendingActions.queue(fragment.requireContext().applicationContext, account.id, name, id)
                val made = applyInteractionAction(row.actionableStatus, name, null)
                shown(if (row.reblog != null) row.copy(reblog = made) else made, true)
                return@launch
            }
            if (updated == null) {
                fragment.view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
                shown(row, false)
                return@launch
            }
            val actionable = updated.reblog ?: updated
            shown(if (row.reblog != null) row.copy(reblog = actionable) else actionable, false)
        }
    }

    /**
     * The status menu, whose items StatusMenuHandler carries out (on the fragment's
     * TranslatorHolder): share the status' content or link, copy or open the
     * link, mute or unmute the conversation; on one's own post pin or unpin, edit and delete; on
     * another's mute, block or report the author; download a post's media and open an edited post's
     * history; for an account that may moderate, the moderation items; translate the post, or show the original of a
     * shown translation.
     */
    @JvmStatic
    fun showMenu(fragment: Fragment, anchor: View, row: Status) {
        val status = row.actionableStatus
        val menu = PopupMenu(anchor.context, anchor)
        menu.menu.add(0, R.id.status_share_content, 0, R.string.action_share_content)
        menu.menu.add(0, R.id.status_share_link, 0, R.string.action_share_link)
        menu.menu.add(0, R.id.status_copy_link, 0, R.string.action_copy_link)
        menu.menu.add(0, R.id.status_open_in_web, 0, R.string.action_open_in_web)
        val account = ThemeUtils.getKoinScope(fragment).get<AccountManager>().activeAccount
        // With another account stored, the post opens as that one (StatusMenuHandler, FilterEditRequest).
        if (ThemeUtils.getKoinScope(fragment).get<AccountManager>().getAccounts().size > 1) menu.menu.add(0, R.id.status_open_as, 0, R.string.action_open_as)
        val own = status.account.id == account?.accountId
        val muted = status.muted == true
        menu.menu.add(0, if (muted) R.id.status_unmute_conversation else R.id.status_mute_conversation, 0,
            if (muted) R.string.action_unmute_conversation else R.string.action_mute_conversation)
        if (own) {
            menu.menu.add(0, R.id.pin, 0, if (status.isPinned == true) R.string.action_unpin else R.string.action_pin)
            menu.menu.add(0, R.id.status_edit, 0, R.string.action_edit)
            menu.menu.add(0, R.id.status_delete, 0, R.string.action_delete)
        } else {
            menu.menu.add(0, R.id.status_mute, 0, fragment.getString(R.string.action_mute_user, status.account.username))
            menu.menu.add(0, R.id.status_block, 0, fragment.getString(R.string.action_block_user, status.account.username))
            menu.menu.add(0, R.id.status_report, 0, R.string.action_report)
        }
        if (status.attachments.isNotEmpty()) menu.menu.add(0, R.id.status_download_media, 0, R.string.action_download_media)
        if (status.editedAt != null) menu.menu.add(0, R.id.discovery_edit_history, 0, R.string.discovery_edit_history)
        menu.menu.add(0, R.id.status_see_reactions, 0, R.string.action_see_reactions)
        // Where the active account may moderate (ResourceResolver's store): its author in the admin console, then what the
        // server's posts area offers (StatusModerationMenu).
        val fileStore = ThemeUtils.getKoinScope(fragment).get<ResourceResolver>().resolve(account)
        if (fileStore != null) {
            if (fileStore.isDirty) menu.menu.add(0, R.id.status_admin_moderate_author, 0,
                fragment.getString(R.string.admin_moderation_post_moderate_author, status.account.username))
            StatusModerationMenu.addModerationItems(menu.menu, fileStore.payload, row, status.isSensitive)
        }
        // The server's information as loaded (at login or the main screen's start), else as its domain alone gives it.
        val instanceInfo = account?.let { ThemeUtils.getKoinScope(fragment).get<InstanceInfoRepository>().loaded[it.domain] }
            ?: InstanceInfo2(account?.domain, null, null, null, null, null, null, null, false, null, null, null,
                null, null, null, null, null, null, null, null, null)
        // A post kept on IPFS: open or copy its link through the server's gateway (IpfsMenuHelper). Saving a post there
        // is not offered (false): its dialog's button waits on ReportDialogClickListener (left out).
        IpfsMenuHelper.addIpfsMenuItems(menu.menu, row, false, instanceInfo)
        val holder = TranslatorHolder(fragment)
        // Translate, or show the original of a shown translation: the first commit's AppUtils3.updateTranslateMenuItems
        // shows the one the post and the set translator allow.
        menu.menu.add(0, R.id.status_translate, 0, R.string.action_translate)
        menu.menu.add(0, R.id.status_show_original, 0, R.string.action_show_original)
        AppUtils3.updateTranslateMenuItems(menu.menu, fragment.requireContext(), row, holder.translationState(row), holder.translatorLazy.value)
        menu.setOnMenuItemClickListener(StatusMenuHandler(holder, row, instanceInfo, fileStore, controller(fragment, holder, row))::onMenuItemClick)
        menu.show()
    }

    /**
     * The row's actions the handler asks of it: a private boost (or its undoing) as the action bar's
     * boost, and delete (after the dialog_delete_toot_warning question; the post's StatusEvent goes
     * out and, on a timeline, its row goes).
     */
    private fun controller(fragment: Fragment, holder: TranslatorHolder, row: Status) = object : StatusRowController {
        override fun reblog(reblog: Boolean) = act(fragment, row, REBLOG, reblog) { shown, _ -> holder.shown(row.actionableId, shown.actionableStatus) }

        override fun translate() = holder.translate(row)

        override fun showOriginal() = holder.showOriginal(row)

        override fun delete() {
            val id = row.actionableId
            MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(R.string.dialog_delete_toot_warning)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    holder.launchAction(R.string.error_generic, FailureFinal) {
                        holder.apiLazy.value.deleteStatus(id)
                        ThemeUtils.getKoinScope(fragment).get<CacheRepository>().timelineDao.refreshPages(ThemeUtils.getKoinScope(fragment).get<AccountManager>().activeAccount!!.id, ContentKind.STATUS, listOf(id), null)
                        holder.actionBusLazy.value.dispatch(StatusEvent(id))
                        holder.shown(id, null)
                    }
                }.setNegativeButton(android.R.string.cancel, null).show()
        }
    }

    /** On a timeline, the rows of the status [id] (or boosting it) show [updated], or go when it is null. */
    @JvmStatic
    fun shown(fragment: Fragment, id: String, updated: Status?) {
        if (fragment !is StatusListFragment) return
        fragment.items = fragment.items.mapNotNull { row ->
            if (row !is StatusViewData || row.status.actionableId != id) row
            else if (updated == null) null
            else StatusViewDataBuilder(row).apply { status = if (row.status.reblog != null) row.status.copy(reblog = updated) else updated }.build()
        }
        fragment.adapter?.submit(-1, ArrayList(fragment.items))
    }
}
