package unnamed

import android.content.Intent
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojiEditActivity
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity
import social.ree.chudsky.R

/** Starts the screen's setup (below) in its lifecycle scope, as its onCreate does. */
fun AdminEmojisActivity.launchSetup() {
    lifecycleScope.launch { setup() }
}

@JvmName("setup")
private suspend fun AdminEmojisActivity.setup() {
    // Waits for the first supported-flags value before building any list. Whether remote tabs
    // exist at all depends on it.
    val supported: Set<ItemFlag> = viewModel.supportedFlags.filterNotNull().first()

    binding.loadingIndicator.visibility = View.GONE

    val remote = remoteAdapter
    features = supported
    val local = localAdapter

    val layout = createListLayout(local, false)
    localList = layout
    val emptyText = getString(R.string.admin_server_emojis_empty)
    layout.emptyImageRes = R.drawable.elephant_friend_empty
    layout.emptyText = emptyText
    observeStateWith(viewModel.localPaging.flow, local)
    // SearchQueryListener's kind 0 (the view model's local search), written out.
    localList.showSearch(
        getString(R.string.admin_server_emojis_search),
        viewModel.localQueryFlow.flow.value,
    ) { text -> viewModel.search(false, text as String) }
    // The category chips wait on CombineTransform and AdminEmojisFlowAction (AdminEmojiSheetLambda's kind 1):
    // launchInScope(
    //     CombinedFlow(viewModel.emojiItems, viewModel.emojiFilter, CombineTransform(3, null, 3)),
    //     AdminEmojisFlowAction(this, null, 1),
    // )

    // The remote list and tabs are built only when REMOTE is supported. Otherwise remoteList may
    // be null, which updateVisibility allows for.
    if (supported.contains(ItemFlag.REMOTE)) {
        val remoteLayout = createListLayout(remote, true)
        remoteList = remoteLayout
        val remoteEmptyText = getString(R.string.admin_server_emojis_remote_empty)
        remoteLayout.emptyImageRes = R.drawable.elephant_friend_empty
        remoteLayout.emptyText = remoteEmptyText
        observeStateWith(viewModel.remotePaging.flow, remote)
        // SearchQueryListener's kind 1 (the view model's remote search), written out.
        remoteLayout.showSearch(
            getString(R.string.admin_server_emojis_search_remote),
            viewModel.remoteQueryFlow.flow.value,
        ) { text -> viewModel.search(true, text as String) }

        binding.tabs.visibility = View.VISIBLE
        binding.tabs.addTab(
            binding.tabs.newTab().apply {
                setText(R.string.admin_server_emojis_local)
                // The local tab is added first, at position 0, and remote second, at position 1.
                // updateVisibility relies on these positions.
                tag = false
            },
            false,
        )
        binding.tabs.addTab(
            binding.tabs.newTab().apply {
                setText(R.string.admin_server_emojis_remote)
                tag = true
            },
            false,
        )

        binding.tabs.addOnTabSelectedListener(TabSelectionListener(this, 3))
    }

    // Runs after both lists exist, so the empty states cover the remote list too.
    updateEmptyStates()

    binding.addButton.apply {
        contentDescription = getString(R.string.admin_server_emoji_add)
        // ActivityClickListener's kind 8 (NavigationClickListener2's: the editor for a new emoji), written out.
        setOnClickListener {
            filePicker.launch(
                Intent(this@setup, AdminEmojiEditActivity::class.java)
                    .putExtra("adminAccountId", getAccountId()),
            )
        }
    }

    // remoteSelected decides which list, button and tab are shown.
    lifecycleScope.launch {
        viewModel.remoteSelected.flow.collect { showRemote: Boolean ->
            updateVisibility(showRemote)
        }
    }

    // AdminEmojisFlowAction's kind 2 (AdminEmojiSheetLambda's: the selected emoji's actions sheet),
    // written out in showSheet, as that class waits on its other kinds' classes.
    lifecycleScope.launch {
        viewModel.selectedFlow.flow.collect { emoji -> showSheet(emoji) }
    }

    // EmojiStateAction's kind 2 (the running actions: the sheet's progress), written out.
    lifecycleScope.launch {
        viewModel.selectedItemIdsFlow.collect { updateSelectionState() }
    }

    // AdminEmojisFlowAction's kind 0 (AdminEmojiSheetLambda's: tell of an emoji deleted), written out;
    // its copy and disable messages wait with those actions.
    lifecycleScope.launch {
        viewModel.emojiEvents.collect { emoji ->
            Snackbar.make(binding.content, getString(R.string.admin_server_emoji_deleted, emoji.shortcode), Snackbar.LENGTH_SHORT).show()
        }
    }
}

private suspend fun AdminEmojisActivity.updateVisibility(showRemote: Boolean) {
    localList.visibility = if (showRemote) View.GONE else View.VISIBLE
    remoteList?.visibility = if (showRemote) View.VISIBLE else View.GONE

    if (showRemote) {
        binding.addButton.hide()
    } else {
        binding.addButton.show()
    }

    // Selects a tab only when tabs were created and the shown tab differs. This avoids
    // re-selecting the current tab.
    if (remoteList != null && binding.tabs.selectedTabPosition != if (showRemote) 1 else 0) {
        binding.tabs.getTabAt(if (showRemote) 1 else 0)
            ?.select()
    }
}

/**
 * The actions sheet of the selected [emoji] (AdminEmojiSheetLambda's kind 2, written out): none closes
 * it; the first one inflates it (its dismissal clears the selection, DismissAction's kind 1), then
 * each fills its image, shortcode and details (server, pack or category, size, last change) and binds
 * the actions (AdminEmojiAction's kinds): copy the shortcode, edit a local emoji in the editor, delete
 * it once confirmed. Copying a remote emoji to this server and disabling it wait on AdminEmojiAction's
 * copy dialog and SelectionUpdateContinuation, so those actions stay hidden.
 */
private fun AdminEmojisActivity.showSheet(emoji: Emoji?) {
    if (emoji == null) {
        pendingDialog?.setOnDismissListener(null)
        pendingDialog?.dismiss()
        pendingDialog = null
        selectionBinding = null
        return
    }
    val binding = selectionBinding ?: run {
        val root = LayoutInflater.from(this).inflate(R.layout.sheet_admin_emoji, null, false) as NestedScrollView
        val sheet = AdminEmojiSheetBinding(
            root, root.findViewById(R.id.badges), root.findViewById(R.id.copyShortcode), root.findViewById(R.id.copyToServer),
            root.findViewById(R.id.delete), root.findViewById(R.id.details), root.findViewById(R.id.disable),
            root.findViewById(R.id.disabledNote), root.findViewById(R.id.edit), root.findViewById(R.id.header),
            root.findViewById(R.id.image), root.findViewById(R.id.progress), root.findViewById(R.id.shortcode),
        )
        selectionBinding = sheet
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(root)
        dialog.setOnDismissListener { viewModel.select(null) }
        trackDialog(dialog)
        pendingDialog = dialog
        dialog.show()
        sheet
    }
    ViewListBinder.bindImage(binding.image, emoji)
    binding.shortcode.text = getString(R.string.admin_server_emoji_shortcode_format, emoji.shortcode)
    ViewUtils.setHeading(binding.shortcode, true)
    val category = emoji.packName ?: emoji.category
    val pack = if (ItemFlag.CATEGORY_REQUIRED in features) R.string.admin_server_emoji_in_pack else R.string.admin_server_emoji_in_category
    val details = listOfNotNull(
        emoji.domain?.let { getString(R.string.admin_server_emoji_from, it) },
        category?.let { getString(pack, it) },
        emoji.size?.let { Formatter.formatShortFileSize(this, it) },
        emoji.updatedAt?.let { getString(R.string.admin_server_emoji_updated, CountFormatter.formatDate(this, it)) },
    )
    binding.details.text = details.joinToString("\n")
    binding.details.visibility = if (details.isEmpty()) View.GONE else View.VISIBLE
    binding.header.contentDescription = listOf(ViewListBinder.getContentDescription(this, emoji), binding.details.text)
        .filter { it.isNotEmpty() }.joinToString(", ")
    binding.disabledNote.visibility = if (emoji.disabled) View.VISIBLE else View.GONE
    setupHint(binding.copyShortcode, GoogleMaterial.Icon.gmd_content_copy, !emoji.disabled, false, Provider2<Any?> {
        copyToClipboard(getString(R.string.admin_server_emoji_shortcode), ":${emoji.shortcode}:")
    })
    setupHint(binding.edit, GoogleMaterial.Icon.gmd_edit, emoji.isLocal, false, Provider2<Any?> {
        filePicker.launch(
            Intent(this, AdminEmojiEditActivity::class.java).putExtra("adminAccountId", getAccountId()).putExtra("adminEmoji", emoji),
        )
        viewModel.select(null)
    })
    setupHint(binding.copyToServer, GoogleMaterial.Icon.gmd_add_circle_outline, false, false, Provider2<Any?> { })
    setupHint(binding.disable, GoogleMaterial.Icon.gmd_block, false, true, Provider2<Any?> { })
    setupHint(binding.delete, GoogleMaterial.Icon.gmd_delete, emoji.isLocal, true, Provider2<Any?> {
        val consequence = if (ItemFlag.CATEGORY_REQUIRED in features && category != null) {
            getString(R.string.admin_server_emoji_delete_from_pack, emoji.shortcode, category)
        } else {
            getString(R.string.admin_server_emoji_delete_consequence, emoji.shortcode)
        }
        trackDialog(
            MiscHelpers.createConfirmDialog(
                this, getString(R.string.admin_server_emoji_delete_title, emoji.shortcode), consequence,
                getString(R.string.action_delete), true,
            ) { viewModel.delete(emoji) }.also { it.show() },
        )
    })
    updateSelectionState()
}
