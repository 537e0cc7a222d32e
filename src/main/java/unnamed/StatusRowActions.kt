package unnamed

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast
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
 * the menu offers the items of StatusMenuHandler's whose work needs nothing more (share the content or
 * the link, copy and open the link) and its post and author items (delete, pin, mute the conversation, mute or
 * block the author, edit one's own post, its edit history, report another's, download its media), written out here until that handler (on TranslatorHolder, which has no file) comes in.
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
     * wrapping it); on a failure it says so and hands [shown] the row's status as it was.
     */
    @JvmStatic
    fun act(fragment: Fragment, row: Status, kind: Int, set: Boolean, shown: (Status) -> Unit) {
        val api = ThemeUtils.getKoinScope(fragment).get<ApiService>()
        val id = row.actionableId
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val updated = try {
                when (kind) {
                    REBLOG -> if (set) api.reblogStatus(id) else api.unreblogStatus(id)
                    FAVOURITE -> if (set) api.favouriteStatus(id) else api.unfavouriteStatus(id)
                    else -> if (set) api.bookmarkStatus(id) else api.unbookmarkStatus(id)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (updated == null) {
                fragment.view?.let { Snackbar.make(it, R.string.error_generic, Snackbar.LENGTH_LONG).show() }
                shown(row)
                return@launch
            }
            val actionable = updated.reblog ?: updated
            shown(if (row.reblog != null) row.copy(reblog = actionable) else actionable)
        }
    }

    /**
     * The status menu: share the status' content ("account - content", the link as the subject) or
     * link, copy or open the link (its web address, else its URI).
     */
    @JvmStatic
    fun showMenu(fragment: Fragment, anchor: View, row: Status) {
        val status = row.actionableStatus
        val link = status.url ?: status.uri
        val menu = PopupMenu(anchor.context, anchor)
        menu.menu.add(0, R.id.status_share_content, 0, R.string.action_share_content)
        menu.menu.add(0, R.id.status_share_link, 0, R.string.action_share_link)
        menu.menu.add(0, R.id.status_copy_link, 0, R.string.action_copy_link)
        menu.menu.add(0, R.id.status_open_in_web, 0, R.string.action_open_in_web)
        // The items below are StatusMenuHandler's (not in the build), written out in [menuAction].
        val own = status.account.id == ThemeUtils.getKoinScope(fragment).get<AccountManager>().activeAccount?.accountId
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
        menu.setOnMenuItemClickListener { item ->
            val context = fragment.requireContext()
            when (item.itemId) {
                R.id.status_share_content -> {
                    val text = status.account.username + " - " + status.content
                    val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).putExtra(Intent.EXTRA_SUBJECT, link).setType("text/plain")
                    fragment.startActivity(Intent.createChooser(intent, context.getText(R.string.send_status_content_to)))
                }
                R.id.status_share_link -> {
                    val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, link).setType("text/plain")
                    fragment.startActivity(Intent.createChooser(intent, context.getText(R.string.send_status_link_to)))
                }
                R.id.status_copy_link -> (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText(null, link))
                R.id.status_open_in_web -> LinkHelper.openInBrowser(context, Uri.parse(link))
                else -> menuAction(fragment, row, item.itemId)
            }
            true
        }
        menu.show()
    }

    /**
     * StatusMenuHandler's post and author items: delete (after a warning; the post's StatusEvent goes
     * out and, on a timeline, its row goes), pin or unpin, mute or unmute the conversation (each a
     * StatusActionCoroutine2 or PinStatusCoroutine there), mute the author (MuteDialogHelper's dialog
     * without its extra options and AccountMuteHandler kind 2's failure message) and block the author
     * (ActionClickListener5 kind 29). A failure shows the item's failure message.
     */
    private fun menuAction(fragment: Fragment, row: Status, itemId: Int) {
        val status = row.actionableStatus
        val api = ThemeUtils.getKoinScope(fragment).get<ApiService>()
        val author = status.account
        when (itemId) {
            R.id.status_delete -> confirm(fragment, fragment.getString(R.string.dialog_delete_toot_warning)) {
                call(fragment, R.string.error_generic) {
                    api.deleteStatus(status.id)
                    ThemeUtils.getKoinScope(fragment).get<CacheRepository>().timelineDao.refreshPages(ThemeUtils.getKoinScope(fragment).get<AccountManager>().activeAccount!!.id, ContentKind.STATUS, listOf(status.id), null)
                    ThemeUtils.getKoinScope(fragment).get<EventHub>().dispatch(StatusEvent(status.id))
                    shown(fragment, status.id, null)
                }
            }
            R.id.pin -> {
                val pin = status.isPinned != true
                call(fragment, if (pin) R.string.action_failed_pin else R.string.action_failed_unpin) {
                    shown(fragment, status.id, if (pin) api.pinStatus(status.id) else api.unpinStatus(status.id))
                }
            }
            R.id.status_mute_conversation -> call(fragment, R.string.action_failed_mute_conversation) {
                shown(fragment, status.id, api.muteConversation(status.id))
            }
            R.id.status_unmute_conversation -> call(fragment, R.string.action_failed_unmute_conversation) {
                shown(fragment, status.id, api.unmuteConversation(status.id))
            }
            R.id.status_mute -> confirm(fragment, fragment.getString(R.string.dialog_mute_warning, author.username)) {
                call(fragment, R.string.action_failed_mute_account) { api.muteAccount(author.id) }
            }
            R.id.status_block -> confirm(fragment, fragment.getString(R.string.dialog_block_warning, author.username)) {
                call(fragment, R.string.action_failed_block_account) { api.blockAccount(author.id) }
            }
            // The handler's download item (TranslatorHolder.downloadMedia, no file: the post's media as ViewMediaActivity
            // downloads one); before API 29 after the storage permission (MediaDownloadPermissionCallback's rule).
            R.id.status_download_media -> {
                val download = { MediaDownloadUtils.downloadAttachments(fragment.requireContext(), ArrayList(status.attachments), Environment.DIRECTORY_DOWNLOADS, null) }
                if (Build.VERSION.SDK_INT >= 29) download()
                else (fragment.requireActivity() as ThemedBaseActivity).requestPermissionsCompat(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { _, results ->
                    if (results.isNotEmpty() && results[0] == PackageManager.PERMISSION_GRANTED) download()
                    else fragment.context?.let { Toast.makeText(it, R.string.error_media_download_permission, Toast.LENGTH_SHORT).show() }
                }
            }
            // The handler's edit history item: the discovery screen's EDIT_HISTORY kind for the post.
            R.id.discovery_edit_history -> fragment.startActivity(FlagType.newIntent(fragment.requireContext(), TimelineKind2.EDIT_HISTORY, status.id))
            // The handler's report item: FutureResults' report intent for the author and this post (what a boost boosts, the
            // author's post, where the handler names the boost's id).
            R.id.status_report -> fragment.startActivity(FutureResults.reportIntent(fragment.requireContext(), author.id, author.username, status.id))
            // The handler's edit item (UpdateCheckTask kind 14, no file): compose opens on the post, its text as shown (trimmed),
            // to be sent back to it (ComposeDraft.statusId).
            R.id.status_edit -> {
                val options = ComposeDraft(null, null, status.content.toString().trim(), null, null, null, status.visibility, status.spoilerText,
                    null, null, status.attachments, null, null, null, status.isSensitive, null, null, null, null, null, null,
                    status.id, status.language, null, null, null, null)
                fragment.startActivity(Intent(fragment.requireContext(), ComposeActivity::class.java).putExtra("COMPOSE_OPTIONS", options))
            }
        }
    }

    /** On a timeline, the rows of the status [id] (or boosting it) show [updated], or go when it is null. */
    private fun shown(fragment: Fragment, id: String, updated: Status?) {
        if (fragment !is StatusListFragment) return
        fragment.items = fragment.items.mapNotNull { row ->
            if (row !is StatusViewData || row.status.actionableId != id) row
            else if (updated == null) null
            else StatusViewDataBuilder(row).apply { status = if (row.status.reblog != null) row.status.copy(reblog = updated) else updated }.build()
        }
        fragment.adapter?.submit(-1, ArrayList(fragment.items))
    }

    private fun confirm(fragment: Fragment, message: String, ok: () -> Unit) {
        MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> ok() }.setNegativeButton(android.R.string.cancel, null).show()
    }

    /** Runs [block] in the fragment's view scope; a failure shows [failed]. */
    private fun call(fragment: Fragment, failed: Int, block: suspend () -> Unit) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fragment.view?.let { Snackbar.make(it, failed, Snackbar.LENGTH_LONG).show() }
            }
        }
    }
}
