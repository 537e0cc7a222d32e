package unnamed

import android.view.View
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity
import social.ree.chudsky.R

@JvmName("setup")
private suspend fun AdminEmojisActivity.setup() {
    // Waits for the first supported-flags value before building any list. Whether remote tabs
    // exist at all depends on it.
    val supported: Set<ItemFlag> = firstValueOf(DerivedFlow(viewModel.supportedFlags, 1))

    binding.loadingIndicator.visibility = View.GONE

    val remote = remoteAdapter
    availableFlags = supported
    val local = localAdapter

    val layout = createListLayout(local, false)
    localList = layout
    val emptyText = getString(R.string.admin_server_emojis_empty)
    layout.emptyDrawable = R.drawable.elephant_friend_empty
    layout.emptyText = emptyText
    observeStateWith(viewModel.localPaging.flow, local)
    localList.setupSearch(
        getString(R.string.admin_server_emojis_search),
        viewModel.localSearch.query.value,
        SearchQueryListener(this, 0),
    )
    launchInScope(
        CombinedFlow(viewModel.emojiItems, viewModel.emojiFilter, CombineTransform(3, null, 3)),
        AdminEmojisFlowAction(this, null, 1),
    )

    // The remote list and tabs are built only when REMOTE is supported. Otherwise remoteList may
    // be null, which updateVisibility allows for.
    if (supported.contains(ItemFlag.REMOTE)) {
        val remoteLayout = createListLayout(remote, true)
        remoteList = remoteLayout
        val remoteEmptyText = getString(R.string.admin_server_emojis_remote_empty)
        remoteLayout.emptyDrawable = R.drawable.elephant_friend_empty
        remoteLayout.emptyText = remoteEmptyText
        observeStateWith(viewModel.remotePaging.flow, remote)
        remoteLayout.setupSearch(
            getString(R.string.admin_server_emojis_search_remote),
            viewModel.remoteSearch.query.value,
            SearchQueryListener(this, 1),
        )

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
        setOnClickListener(ActivityClickListener(this@setup, 8))
    }

    // remoteSelected decides which list, button and tab are shown.
    launchInScope(
        viewModel.remoteSelected,
    ) { showRemote: Boolean ->
        updateVisibility(showRemote)
    }

    launchInScope(
        viewModel.emojiDetail,
        AdminEmojisFlowAction(this, null, 2),
    )

    launchInScope(
        viewModel.loadState,
        EmojiStateAction(2, null, this),
    )

    launchInScope(
        viewModel.remoteEmojiDetail,
        AdminEmojisFlowAction(this, null, 0),
    )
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
