/*
 * Sets up the admin emoji screen once the view model's supported flags arrive: it hides the
 * loading indicator, builds the local list and, only when remote emojis are supported, a remote
 * list with two tabs. It then wires searches, category chips, the add button and collectors that
 * react to the view model's flows for the remote choice, the selected emoji, selected ids and
 * emoji events. The remote-choice collector drives updateVisibility, which swaps the lists, the
 * add button and the selected tab.
 */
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
import kotlinx.coroutines.flow.combine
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
    // Suspends until the flow emits a non-null set; nothing below runs before then, so the loading
    // indicator stays up until this first value.
    val supported: Set<ItemFlag> = viewModel.supportedFlags.filterNotNull().first()

    binding.loadingIndicator.visibility = View.GONE

    val remote = remoteAdapter
    // Stored on the screen before the lists are built, so later code sees the same flags that
    // decided which lists exist.
    features = supported
    val local = localAdapter

    val layout = createListLayout(local, false)
    localList = layout
    val emptyText = getString(R.string.admin_server_emojis_empty)
    layout.emptyImageRes = R.drawable.elephant_friend_empty
    layout.emptyText = emptyText
    observeStateWith(viewModel.localPaging.flow, local)
    // SearchQueryListener's kind 0 (the view model's local search, then the empty texts), written out.
    localList.showSearch(
        getString(R.string.admin_server_emojis_search),
        viewModel.localQueryFlow.flow.value,
    ) { text ->
        viewModel.search(false, text as String)
        // Each local search reruns the empty-state texts, since the query changes what the empty
        // list should say.
        updateEmptyStates()
    }
    // The category chips: the categories with the one the list is narrowed to (CombineTransform's
    // pair), shown by AdminEmojiSheetLambda's kind 1.
    val chips = AdminEmojiSheetLambda(this, null, 1) as suspend (Any?) -> Any?
    lifecycleScope.launch {
        // Each emission carries both the category list and the chosen one, so the chips redraw
        // when either changes.
        combine(viewModel.categories.state, viewModel.text) { categories, chosen -> Pair(categories, chosen) }
            .collect { chips(it) }
    }

    // The remote list, its search and the tabs are built only here; without REMOTE, no remote list
    // is made and the tabs are not made visible.
    if (supported.contains(ItemFlag.REMOTE)) {
        val remoteLayout = createListLayout(remote, true)
        remoteList = remoteLayout
        val remoteEmptyText = getString(R.string.admin_server_emojis_remote_empty)
        remoteLayout.emptyImageRes = R.drawable.elephant_friend_empty
        remoteLayout.emptyText = remoteEmptyText
        observeStateWith(viewModel.remotePaging.flow, remote)
        // SearchQueryListener's kind 1 (the view model's remote search, then the empty texts), written out.
        remoteLayout.showSearch(
            getString(R.string.admin_server_emojis_search_remote),
            viewModel.remoteQueryFlow.flow.value,
        ) { text ->
            viewModel.search(true, text as String)
            updateEmptyStates()
        }

        binding.tabs.visibility = View.VISIBLE
        binding.tabs.addTab(
            binding.tabs.newTab().apply {
                setText(R.string.admin_server_emojis_local)
                // The tag marks the tab's side in the same boolean sense as showRemote: false for
                // local, true for remote.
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

    // Runs once both lists (or only the local one) exist, so the empty texts start out right
    // before any search.
    updateEmptyStates()

    binding.addButton.apply {
        contentDescription = getString(R.string.admin_server_emoji_add)
        // ActivityClickListener's kind 8 (NavigationClickListener2's: the editor for a new emoji).
        setOnClickListener(NavigationClickListener2(this@setup, 8.toByte()))
    }

    lifecycleScope.launch {
        // Each emission of the remote choice swaps the visible list, the add button and the
        // selected tab.
        viewModel.remoteSelected.flow.collect { showRemote: Boolean ->
            updateVisibility(showRemote)
        }
    }

    // AdminEmojisFlowAction's kind 2 (AdminEmojiSheetLambda's: the selected emoji's actions sheet).
    val sheet = AdminEmojiSheetLambda(this, null, 2) as suspend (Any?) -> Any?
    lifecycleScope.launch {
        viewModel.selectedFlow.flow.collect { emoji -> sheet(emoji) }
    }

    // EmojiStateAction's kind 2 (the running actions: the sheet's progress), written out.
    lifecycleScope.launch {
        // The emitted ids are not used; each change only prompts updateSelectionState to reread
        // the selection.
        viewModel.selectedItemIdsFlow.collect { updateSelectionState() }
    }

    // AdminEmojisFlowAction's kind 0 (AdminEmojiSheetLambda's: tell of an emoji deleted, copied or disabled).
    val told = AdminEmojiSheetLambda(this, null, 0) as suspend (Any?) -> Any?
    lifecycleScope.launch {
        viewModel.emojiEvents.collect { event -> told(event) }
    }
}

private suspend fun AdminEmojisActivity.updateVisibility(showRemote: Boolean) {
    localList.visibility = if (showRemote) View.GONE else View.VISIBLE
    remoteList?.visibility = if (showRemote) View.VISIBLE else View.GONE

    if (showRemote) {
        // Adding an emoji is only offered on the local list.
        binding.addButton.hide()
    } else {
        binding.addButton.show()
    }

    // Skipped without a remote list, and when the right tab is already selected; e.g. showRemote
    // true with tab 0 selected selects tab 1.
    if (remoteList != null && binding.tabs.selectedTabPosition != if (showRemote) 1 else 0) {
        binding.tabs.getTabAt(if (showRemote) 1 else 0)
            ?.select()
    }
}

