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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import social.ree.chudsky.R
import unnamed.AccountFieldEntity
import unnamed.AccountsInListFragment
import unnamed.ApiService
import unnamed.ContentAdapter
import unnamed.CreateListDialogFragment
import unnamed.FolderErrorType
import unnamed.ListDeleteListener
import unnamed.ListsLoadCoroutine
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
    val adapter = ContentAdapter(this)
    val viewModel: ListsViewModel by viewModels()
    private lateinit var progressBar: ProgressBar
    private lateinit var messageView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lists)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setTitle(R.string.title_lists)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        progressBar = findViewById(R.id.progressBar)
        messageView = findViewById(R.id.messageView)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<View>(R.id.addButton).setOnClickListener { showCreateListDialog(null) }
        supportFragmentManager.setFragmentResultListener("listName", this) { _, result ->
            val listId = result.getString("listId")
            val name = result.getString("name").orEmpty()
            runListAction { if (listId == null) api.createList(name) else api.updateList(listId, name) }
        }
        // The screen shows each load's lists while it is started (ListsLoadCoroutine).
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

    fun load() {
        progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            val lists = try {
                api.getLists()
            } catch (e: Exception) {
                null
            }
            viewModel.state.emit(lists)
        }
    }

    /** Shows the loaded lists, "nothing here" for none, the error for a failed load (null). */
    fun render(lists: List<AccountFieldEntity>?) {
        progressBar.visibility = View.GONE
        adapter.submitList(lists.orEmpty())
        when {
            lists == null -> messageView.setText(R.string.error_generic)
            lists.isEmpty() -> messageView.setText(R.string.message_empty)
        }
        messageView.visibility = if (lists.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /** Runs a change on the server, then loads the lists again; a failure shows a toast. */
    private fun runListAction(action: suspend () -> Any?) {
        lifecycleScope.launch {
            try {
                action()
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
    }
}

/** The lists screen's last load: its lists, or null when it failed. */
class ListsViewModel : ViewModel() {
    val state = MutableSharedFlow<List<AccountFieldEntity>?>(replay = 1)

    /** Each change [runListAction] ran: the kind that failed, or null when it went through. */
    val actionsDone = MutableSharedFlow<FolderErrorType?>(extraBufferCapacity = 1)

    /** Runs a change on the server; its end (with [type] when it failed) goes out on [actionsDone]. */
    fun runListAction(type: FolderErrorType, action: suspend (CoroutineScope) -> Unit) {
        viewModelScope.launch {
            val failed = try {
                action(this)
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
