package com.fenbevex.tusky

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import social.ree.chudsky.R
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import unnamed.ApiService
import unnamed.EventHub
import unnamed.TabFilterEvent
import unnamed.FiltersLoadedPublisher
import unnamed.CoroutineLauncher
import unnamed.FilterActionCoroutine
import unnamed.FilterAddClickListener
import unnamed.LegacyFilter
import unnamed.PreferenceStore
import unnamed.ThemedBaseActivity

/**
 * The account's filters of one context (the "filter_context" extra: "home", "notifications",
 * "public", "thread" or "account"; "filters_title" names it in the toolbar), as the first commit's
 * filter pieces set it out: the add button opens the add-filter dialog (a phrase and a whole-word
 * box, ticked: `FilterAddClickListener`), whose OK creates the filter in this context, not
 * irreversible, with no end (`createFilter`, which `FilterDialogListener` kind 13 starts), and
 * adds it to the list, or shows a toast; a row's tap offers to edit its phrase or to remove it from this context (the first
 * commit's `FilterActionCoroutine` sends it: kind 0 deletes a filter of this context alone, dropped
 * when the server deletes it or no longer has it; kind 1 sends one of several contexts without this).
 */
class FiltersActivity : ThemedBaseActivity() {
    /** The API (Koin's), under the name FilterActionCoroutine reads it by. */
    val viewModel: Lazy<ApiService> = inject()
    val api: ApiService by viewModel
    /** The app-wide scope (Koin's), under the name FilterTitleEditListener reads it by. */
    @JvmField val preferenceStore: Lazy<PreferenceStore> = inject()
    /** The app's event bus (Koin's), under the name FiltersLoadedPublisher reads it by: it tells the loaded filters. */
    @JvmField val actionBus: Lazy<EventHub> = inject()
    lateinit var context: String
    var filters: List<LegacyFilter> = emptyList()
    private val adapter = FiltersAdapter()
    private lateinit var progressBar: ProgressBar
    private lateinit var messageView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = intent.getStringExtra(FILTER_CONTEXT) ?: "home"
        setContentView(R.layout.activity_filters)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            title = intent.getStringExtra(FILTERS_TITLE) ?: getString(R.string.title_filters)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        progressBar = findViewById(R.id.progressBar)
        messageView = findViewById(R.id.messageView)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        findViewById<View>(R.id.addButton).setOnClickListener(FilterAddClickListener(this, 2))
        // A pull loads the filters again.
        getBinding().swipeRefreshLayout.setOnRefreshListener { loadFilters() }
        loadFilters()
    }

    /** The screen's views as FiltersLoadedPublisher reads them: the pull-to-refresh around the list. */
    class Binding(@JvmField val swipeRefreshLayout: SwipeRefreshLayout)

    fun getBinding(): Binding = Binding(findViewById(R.id.swipeRefreshLayout))

    /**
     * Loads the account's v1 filters: the progress bar shows until they come, then those of this
     * context, or the error; a load that came stops the pull's spinner and is told on the event bus
     * (FiltersLoadedPublisher).
     */
    private fun loadFilters() {
        lifecycleScope.launch {
            val loaded = try {
                api.getFiltersV1()
            } catch (e: Exception) {
                null
            }
            progressBar.visibility = View.GONE
            if (loaded == null) {
                getBinding().swipeRefreshLayout.isRefreshing = false
                messageView.setText(R.string.error_generic)
                messageView.visibility = View.VISIBLE
            } else {
                updateFilters { loaded }
                FiltersLoadedPublisher(this@FiltersActivity).a(loaded)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /** The filters of this screen's context, as shown. */
    private val shown: List<LegacyFilter>
        get() = filters.filter { context in it.context }

    /** Replaces the account's filters with what transform makes of them and shows those of this context. */
    fun updateFilters(transform: (List<LegacyFilter>) -> List<LegacyFilter>) {
        filters = transform(filters)
        adapter.notifyDataSetChanged()
        messageView.setText(R.string.message_empty)
        messageView.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The filter dialog over a listed filter, its phrase and whole-word box as they are: OK sends the
     * filter with the phrase and box changed (FilterActionCoroutine kind 1, which replaces it in the list).
     */
    private fun showEditFilterDialog(filter: LegacyFilter) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_filter, null)
        val phrase = view.findViewById<EditText>(R.id.phraseEditText)
        val wholeWord = view.findViewById<CheckBox>(R.id.wholeWordCheckBox)
        phrase.setText(filter.phrase)
        wholeWord.isChecked = filter.wholeWord
        MaterialAlertDialogBuilder(this)
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val updated = filter.copy(phrase = phrase.text.toString(), wholeWord = wholeWord.isChecked)
                CoroutineLauncher.launch(lifecycleScope, null, null, FilterActionCoroutine(this, updated, null, 1), 3)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** MultiActionCoroutine's createFilter (FilterCreateJob runs it): the second argument is whole words only. */
    suspend fun createFilter(name: String, before: Boolean) {
        val result = try {
            Result.success(api.createFilter(name, listOf(context), false, before, null))
        } catch (e: Exception) {
            Result.failure(e)
        }
        result.onSuccess { filter -> updateFilters { it + filter } }
        // The timelines of this context read their page again under the new filter (TimelineEventReference).
        result.onSuccess { actionBus.value.dispatch(TabFilterEvent(listOf(context))) }
        result.onFailure { Toast.makeText(this, "Error creating filter '$name'", Toast.LENGTH_SHORT).show() }
    }

    /**
     * ActionClickListener5 kind 14: a filter of this context alone is deleted (FilterActionCoroutine
     * kind 0); one of several contexts only loses this one (kind 1 sends it, then it replaces the old).
     */
    private fun removeFilter(filter: LegacyFilter) {
        val existing = filters.firstOrNull { it.id == filter.id } ?: return
        if (existing.context.size == 1) {
            CoroutineLauncher.launch(lifecycleScope, null, null, FilterActionCoroutine(this, existing, null, 0), 3)
            return
        }
        val updated = existing.copy(context = existing.context.filter { it != context })
        CoroutineLauncher.launch(lifecycleScope, null, null, FilterActionCoroutine(this, updated, null, 1), 3)
    }

    private inner class FiltersAdapter : RecyclerView.Adapter<FiltersAdapter.Holder>() {
        override fun getItemCount() = shown.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_list, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val filter = shown[position]
            holder.textView.text = filter.phrase
            holder.itemView.setOnClickListener {
                MaterialAlertDialogBuilder(this@FiltersActivity)
                    .setMessage(filter.phrase)
                    .setPositiveButton(R.string.action_delete) { _, _ -> removeFilter(filter) }
                    .setNeutralButton(R.string.action_edit) { _, _ -> showEditFilterDialog(filter) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(R.id.textView)
        }
    }

    companion object {
        @JvmField
        val `$stable` = 0

        const val FILTER_CONTEXT = "filter_context"
        const val FILTERS_TITLE = "filters_title"

        /** The filter contexts with their names, in the order the chooser lists them. */
        private val CONTEXTS = listOf(
            "home" to R.string.title_home,
            "notifications" to R.string.title_notifications,
            "public" to R.string.filter_context_public,
            "thread" to R.string.title_view_thread,
            "account" to R.string.filter_context_account,
        )

        /** Asks which context's filters to show (the drawer's filters entry), then opens them. */
        @JvmStatic
        fun chooseContext(activity: ThemedBaseActivity) {
            val names = CONTEXTS.map { activity.getString(it.second) }
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.title_filters)
                .setItems(names.toTypedArray()) { _, which ->
                    activity.startActivityWithAnimation(
                        Intent(activity, FiltersActivity::class.java)
                            .putExtra(FILTER_CONTEXT, CONTEXTS[which].first)
                            .putExtra(FILTERS_TITLE, names[which])
                    )
                }
                .show()
        }
    }
}
