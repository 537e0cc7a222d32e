package com.fenbevex.tusky

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import social.ree.chudsky.R
import unnamed.Account3
import unnamed.AccountManager
import unnamed.ApiService
import unnamed.CacheRepository
import unnamed.Capability
import unnamed.DragAndDropCallback
import unnamed.EventHub
import unnamed.GroupPageSource
import unnamed.HashtagTabClickListener
import unnamed.LazyValue
import unnamed.ListRepository
import unnamed.MainTabsChangedEvent
import unnamed.ServerInfoRepository
import unnamed.SliderTabHelpers
import unnamed.TabClickHandler
import unnamed.TabData
import unnamed.TabPreferenceClickListener
import unnamed.TextChangeListener
import unnamed.ThemedBaseActivity

/**
 * The active account's main-screen tabs (the settings hub's tabs row opens it): a row per tab with
 * its remove button (a long press drags it to another place, a swipe removes it); the add button opens the menu of the tabs that may be added, where a hashtag
 * tab asks for its tag first. Each change is stored in the account (AccountManager) and announced
 * as a MainTabsChangedEvent, on which the main screen rebuilds its tabs.
 */
class TabPreferenceActivity : ThemedBaseActivity() {
    @JvmField val accountState: Lazy<AccountManager> = inject()
    private val eventHub: EventHub by inject()
    private val serverInfo: ServerInfoRepository by inject()
    val listRepository: ListRepository by lazy { ListRepository(get(), accountState.value) }
    /** The active account's API, which the group picker pages through (GroupPageSource). */
    val api: ApiService by lazy { get<ApiService>() }
    /** The cache, whose stored groups the group picker shows before the server's (LazyValue kind 1). */
    val session: Lazy<CacheRepository> = inject()
    /** The account's lists as the list-tab picker loads and observes them (AccountFetchCoroutine). */
    val viewModel: Lazy<unnamed.TabPreferenceViewModel> = lazy { unnamed.TabPreferenceViewModel(get<unnamed.ListMembershipManager>()) }
    lateinit var currentTabs: ArrayList<TabData>
    lateinit var currentTabsAdapter: RecyclerView.Adapter<*>
    private val addTabAdapter = AddTabAdapter()
    private lateinit var addTabView: RecyclerView
    private lateinit var actionButton: View

    /** The elevation of a tab row while it is dragged (DragAndDropCallback): 8 dp, a choice. */
    @JvmField
    val dragElevation: Lazy<Float> = lazy { 8 * resources.displayMetrics.density }

    // DefaultValueSupplier's kind 16 (the hashtag pattern), written out while that class waits on
    // FeatureFlags, TimelineTab and EmojiTrieNode.
    private val hashtagPattern: Pattern by lazy {
        Pattern.compile("[\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}]*[\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}_][\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}]*")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = accountState.value.activeAccount ?: return
        setContentView(R.layout.activity_tab_preference)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setTitle(R.string.settings_tabs_title)
            setDisplayHomeAsUpEnabled(true)
        }
        @Suppress("UNCHECKED_CAST")
        currentTabs = ArrayList(account.tabPreferences as List<TabData>)
        currentTabsAdapter = CurrentTabsAdapter()
        findViewById<RecyclerView>(R.id.currentTabsRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@TabPreferenceActivity)
            adapter = currentTabsAdapter
            // A long press drags a tab to another place, a swipe removes it (DragAndDropCallback kind 2).
            ItemTouchHelper(DragAndDropCallback(this@TabPreferenceActivity, 2)).attachToRecyclerView(this)
        }
        addTabView = findViewById(R.id.addTabRecyclerView)
        addTabView.layoutManager = LinearLayoutManager(this)
        addTabView.adapter = addTabAdapter
        actionButton = findViewById(R.id.actionButton)
        actionButton.setOnClickListener { toggleAddTabMenu(addTabView.visibility != View.VISIBLE) }
        updateAvailableTabs()
        updateTabs()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    fun toggleAddTabMenu(show: Boolean) {
        addTabView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The add button shows while fewer than MAX_TAB_COUNT tabs are set. */
    fun updateTabs() {
        actionButton.visibility = if (currentTabs.size < MAX_TAB_COUNT) View.VISIBLE else View.GONE
    }

    /**
     * The add menu: each kind not set yet (hashtag, list and group tabs may repeat), Social and Group
     * where the server has them.
     */
    fun updateAvailableTabs() {
        val capabilities = accountState.value.activeAccount?.let { serverInfo.getCapabilities(it.domain) }
        addTabAdapter.tabs = listOf("Home", "Notifications", "Local", "Social", "Federated", "Direct", "List", "Group", "Hashtag")
            .filter { id -> id == "Hashtag" || id == "List" || id == "Group" || currentTabs.none { it.id == id } }
            .filter { it != "Social" || capabilities?.supports(Capability.SOCIAL_TIMELINE) == true }
            .filter { it != "Group" || capabilities?.supports(Capability.GROUPS) == true }
            .map { SliderTabHelpers.createTab(it, emptyList<String>()) }
        addTabAdapter.notifyDataSetChanged()
    }

    /** Stores the tabs in the active account and tells the main screen. */
    fun saveTabs() {
        val accounts = accountState.value
        val account = accounts.activeAccount ?: return
        account.tabPreferences = ArrayList(currentTabs)
        accounts.saveAccount(account)
        eventHub.dispatch(MainTabsChangedEvent(account.tabPreferences))
    }

    // ClickActionHandler's kind 25 (a row's remove button), written out.
    fun onTabRemoved(position: Int) {
        currentTabs.removeAt(position)
        currentTabsAdapter.notifyItemRemoved(position)
        updateAvailableTabs()
        updateTabs()
        saveTabs()
    }

    /** Asks for a hashtag: a new hashtag tab when tab is null, else one more tag for the tab at position. */
    fun showAddHashtagDialog(tab: TabData?, position: Int) {
        val input = TextInputEditText(this)
        input.setHint(R.string.edit_hashtag_hint)
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.add_hashtag_title)
            .setView(input)
            .setPositiveButton(android.R.string.ok, HashtagTabClickListener(input, tab, this, position))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
        val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        okButton.isEnabled = false
        // TextChangeListener's kind 1: OK is on while the text is a valid hashtag.
        input.addTextChangedListener(TextChangeListener(dialog, this, 1.toByte()))
    }

    fun isValidInput(text: CharSequence): Boolean = hashtagPattern.matcher(text.trim()).matches()

    private fun bindTab(textView: TextView, tab: TabData) {
        textView.text = tab.title.invoke(this) as String
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(tab.icon, 0, 0, 0)
    }

    inner class CurrentTabsAdapter : RecyclerView.Adapter<TabHolder>() {
        override fun getItemCount() = currentTabs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabHolder {
            val holder = TabHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tab_preference, parent, false))
            holder.itemView.findViewById<View>(R.id.removeButton).setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onTabRemoved(position)
            }
            return holder
        }

        override fun onBindViewHolder(holder: TabHolder, position: Int) = bindTab(holder.textView, currentTabs[position])
    }

    inner class AddTabAdapter : RecyclerView.Adapter<TabHolder>() {
        var tabs: List<TabData> = emptyList()

        override fun getItemCount() = tabs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TabHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false))

        override fun onBindViewHolder(holder: TabHolder, position: Int) {
            val tab = tabs[position]
            holder.textView.setText(tab.text)
            holder.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(tab.icon, 0, 0, 0)
            // TabPreferenceClickListener's kind 24: adds the tab, asking first for a hashtag, list or group.
            holder.itemView.setOnClickListener(TabPreferenceClickListener(TabClickHandler(this@TabPreferenceActivity), tab, 24))
        }
    }

    class TabHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.textView)
    }

    companion object {
        const val companionMarker = 0
        const val MAX_TAB_COUNT = 9

        /**
         * Fills the group picker: the stored groups first, then the server's (every page of
         * [source]), through LazyValue's kind 1, the loading text showing meanwhile; the loading job
         * goes into [client] (the dialog's dismissal cancels it). A failed load with nothing listed
         * shows the error and the dialog's retry button, which loads again. [listView] and
         * [accountId] are the picker's list and the account it adds to.
         */
        @JvmStatic
        fun loadGroups(
            listView: ListView,
            loadingView: AppCompatTextView,
            groupList: ArrayList<Any?>,
            client: Ref.ObjectRef<Any?>,
            activity: TabPreferenceActivity,
            accountId: Long,
            source: GroupPageSource,
            adapter: ArrayAdapter<Any?>,
            dialog: AlertDialog,
        ) {
            val retry = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            retry.visibility = View.GONE
            loadingView.setText(R.string.groups_loading)
            loadingView.visibility = View.VISIBLE
            val load = LazyValue(activity, accountId, loadingView, source, groupList, retry, adapter, client, dialog)
            client.element = activity.lifecycleScope.launch {
                try {
                    load(this)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w("TabPreferenceActivity", "loading the groups of account $accountId failed", e)
                    loadingView.setText(R.string.error_load_groups)
                }
            }
        }

        /** Lists [groups] in the picker in place of what it listed: the groups and their names. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun replaceGroups(list: ArrayList<*>, adapter: ArrayAdapter<*>, groups: List<Any?>) {
            (list as ArrayList<Any?>).clear()
            list.addAll(groups)
            val names = adapter as ArrayAdapter<Any?>
            names.clear()
            names.addAll(groups.map { (it as Account3).name })
        }
    }
}
