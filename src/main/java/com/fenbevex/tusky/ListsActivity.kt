package com.fenbevex.tusky

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject as injectInto
import social.ree.chudsky.R
import unnamed.AccountFieldEntity
import unnamed.AccountManager
import unnamed.ActivityListsBinding
import unnamed.AccountsInListFragment
import unnamed.ApiService
import unnamed.ContentAdapter
import unnamed.CreateListDialogFragment
import unnamed.FailureReason
import unnamed.FolderErrorType
import unnamed.ListMembershipManager
import unnamed.ListDeleteListener
import unnamed.ListsLoadCoroutine
import unnamed.RefreshFailure
import unnamed.StoredContent
import unnamed.ThemedBaseActivity
import unnamed.TimelineType2

/**
 * The active account's lists (the drawer's lists entry opens it): a row per list, the add button
 * opens `CreateListDialogFragment` for a new list (as `ClickDispatcher` kind 7 does), a row's menu
 * renames the list (the same dialog with the list's id and name), deletes it once confirmed
 * (`ActionClickListener5` kind 20), opens its timeline or its members (`AccountsInListFragment`). The dialog answers under "listName" with the list id (none for a
 * new list) and the name typed; the list is loaded again after each change.
 */
class ListsActivity : ThemedBaseActivity() {
    private val api: ApiService by inject()
    @JvmField
    val adapter = ContentAdapter(this)
    val viewModel: ListsViewModel by viewModels()

    /** The views the lists' state shows in (ListsContentCollector). */
    val binding by lazy { ActivityListsBinding(this) }

    /** The load running: a new load cancels it, so an older answer cannot come last and show lists gone since. */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lists)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setTitle(R.string.title_lists)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<View>(R.id.addButton).setOnClickListener { showCreateListDialog(null) }
        supportFragmentManager.setFragmentResultListener("listName", this) { _, result ->
            val listId = result.getString("listId")
            val name = result.getString("name").orEmpty()
            runListAction { if (listId == null) api.createList(name) else api.updateList(listId, name) }
        }
        // The screen shows each load's lists while it is started (ListsLoadCoroutine, through ListsContentCollector).
        lifecycleScope.launch { ListsLoadCoroutine(this@ListsActivity).repeatWhenStarted() }
        // A change the view model ran (the delete): a failure shows a toast, then the lists load again.
        lifecycleScope.launch {
            viewModel.actionsDone.collect { failed ->
                if (failed != null) Toast.makeText(this@ListsActivity, R.string.error_list_action, Toast.LENGTH_SHORT).show()
                load()
            }
        }
        load()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /** The name dialog: a new list when list is null, else renaming it. */
    fun showCreateListDialog(list: AccountFieldEntity?) {
        val dialog = CreateListDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("listId", list?.id)
            putString("name", list?.title)
        }
        dialog.show(supportFragmentManager, null)
    }

    /** Loads the lists: the lists loaded, or why the load failed (the lists shown before kept). */
    fun load() {
        viewModel.content.value = viewModel.content.value.copy(loading = true, failure = null)
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            viewModel.content.value = try {
                StoredContent(api.getLists())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                viewModel.content.value.copy(loading = false, failure = RefreshFailure(FailureReason.fromException(e, false), e))
            }
        }
    }

    /** Runs a change on the server, then loads the lists again; a failure shows a toast. */
    private fun runListAction(action: suspend () -> Any?) {
        lifecycleScope.launch {
            try {
                action()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Toast.makeText(this@ListsActivity, R.string.error_list_action, Toast.LENGTH_SHORT).show()
            }
            load()
        }
    }

    fun showListMenu(anchor: View, list: AccountFieldEntity) {
        val menu = PopupMenu(this, anchor)
        menu.menu.add(Menu.NONE, 1, Menu.NONE, R.string.action_rename_list)
        menu.menu.add(Menu.NONE, 2, Menu.NONE, R.string.action_delete_list)
        menu.menu.add(Menu.NONE, 3, Menu.NONE, R.string.action_open_list)
        menu.menu.add(Menu.NONE, 4, Menu.NONE, R.string.action_edit_list)
        menu.setOnMenuItemClickListener { item ->
            if (item.itemId == 3) {
                // The list's timeline (TimelineType2.LIST, as a list tab shows it).
                startActivityWithAnimation(StatusListActivity.newIntent(this, TimelineType2.LIST, list.id, list.title))
            } else if (item.itemId == 4) {
                // The list's members, added from the accounts the user follows or taken out.
                AccountsInListFragment().apply {
                    arguments = Bundle().apply {
                        putString("listId", list.id)
                        putString("listName", list.title)
                    }
                }.show(supportFragmentManager, null)
            } else if (item.itemId == 1) {
                showCreateListDialog(list)
            } else {
                MaterialAlertDialogBuilder(this)
                    .setMessage(getString(R.string.dialog_delete_list_warning, list.title))
                    .setPositiveButton(R.string.action_delete, ListDeleteListener(this, list))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            true
        }
        menu.show()
    }

    companion object {
        @JvmField
        val `$stable` = 0

        @JvmField
        val STABILITY = 0
    }
}

/** The lists screen's load (its lists, whether it runs, why it failed) and the server they are on. */
class ListsViewModel : ViewModel(), KoinComponent {
    private val accountManager: AccountManager by injectInto()

    val content = MutableStateFlow(StoredContent(null, true))

    /** The active account's server (the stored-content banner and the failed load's message name it). */
    @JvmField
    val domain: String = accountManager.activeAccount?.domain.orEmpty()

    /** The server a list change goes to (a list's delete, DispatchingSuspendLambda kind 3). */
    val api: ApiService by injectInto()

    /** The active account's stored lists, which a deleted list leaves. */
    val membershipManager: ListMembershipManager by injectInto()

    /** The account whose stored lists a change rewrites. */
    val accountId: Long get() = accountManager.activeAccount?.id ?: -1L

    /** Each change [runListAction] ran: the kind that failed, or null when it went through. */
    val actionsDone = MutableSharedFlow<FolderErrorType?>(extraBufferCapacity = 1)

    /** Runs a change on the server; its end (with [type] when it failed) goes out on [actionsDone]. */
    fun runListAction(type: FolderErrorType, action: suspend () -> Any?) {
        viewModelScope.launch {
            val failed = try {
                action()
                false
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                true
            }
            actionsDone.emit(if (failed) type else null)
        }
    }
}
