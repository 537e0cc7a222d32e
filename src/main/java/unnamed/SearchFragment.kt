package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.AccountActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import social.ree.chudsky.R

/**
 * A page of the search screen (SearchActivity's pager): the results of one type for the query typed
 * last, a page at a time. Its kinds give the adapter (createAdapter) and the results it shows of the
 * screen's search (createFlow on the SearchViewModel that the screen's view model, SearchResultsViewModel,
 * holds); a new query shows its results in place of the last. A tap on an account opens its profile,
 * on a hashtag its timeline; a failed load offers a retry.
 */
abstract class SearchFragment<T : Any> : BaseFragment(R.layout.fragment_search), AccountActionHandler {
    abstract fun createAdapter(): PagedDataHolder

    abstract fun createFlow(viewModel: SearchViewModel): SuspendBlock

    /** The results' adapter, made with the first view. */
    val adapter: PagedDataHolder by lazy { createAdapter() }

    /** The screen's view model, which holds the search. */
    val viewModel: SearchResultsViewModel by activityViewModel()

    /** The snackbar that offers to load again after a failure, while it shows. */
    @JvmField var errorSnackbar: Snackbar? = null

    /** The adapter that takes the refreshes in place of [adapter] where the page has one (ProcessActionTask). */
    @JvmField var footerAdapter: PagedDataHolder? = null

    /** The load states the page saw last, where it keeps them. */
    @JvmField var lastLoadStates: CombinedLoadStates? = null

    /** Whether the results' first page is loading. */
    @JvmField var isRefreshing = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.searchRecyclerView)
        val progress = view.findViewById<ProgressBar>(R.id.progressBar)
        val nothingFound = view.findViewById<TextView>(R.id.searchNoResultsText)
        list.layoutManager = LinearLayoutManager(view.context)
        list.addItemDecoration(DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL))
        list.adapter = adapter
        val loadStateListener: (androidx.paging.CombinedLoadStates) -> Unit = { states ->
            val refresh = states.refresh
            isRefreshing = refresh is LoadState.Loading
            setLoadingVisible(refresh is LoadState.Loading && adapter.itemCount == 0)
            // Nothing found: the first page is in, empty, and no more follow.
            nothingFound.visibility = if (refresh is LoadState.NotLoading && states.append.endOfPaginationReached &&
                adapter.itemCount == 0 && viewModel.state.value != null) View.VISIBLE else View.GONE
            if (refresh is LoadState.NotLoading) {
                errorSnackbar?.dismiss()
                errorSnackbar = null
            }
            if (refresh is LoadState.Error && errorSnackbar == null) {
                val snackbar = Snackbar.make(view, R.string.error_generic, Snackbar.LENGTH_INDEFINITE)
                snackbar.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        if (errorSnackbar === transientBottomBar) errorSnackbar = null
                    }
                })
                snackbar.setAction(R.string.action_retry) {
                    errorSnackbar = null
                    adapter.refresh()
                }
                errorSnackbar = snackbar
                snackbar.show()
            }
        }
        adapter.addLoadStateListener(loadStateListener)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                adapter.removeLoadStateListener(loadStateListener)
                errorSnackbar?.dismiss()
                errorSnackbar = null
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.filterNotNull().collectLatest { search ->
                    createFlow(search).collectLatest {
                        @Suppress("UNCHECKED_CAST")
                        adapter.submitData(it as PagingData<Any>)
                    }
                }
            }
        }
    }

    companion object {
        /** The page's delegated properties: its adapter and its view model. */
        @JvmField val BINDING_DELEGATES: Array<KProperty<*>> = arrayOf(SearchFragment<*>::adapter, SearchFragment<*>::viewModel)
    }

    fun setLoadingVisible(visible: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** An account of the results (its row's tap): its profile. */
    override fun onViewAccount(id: String) {
        (activity as? ThemedBaseActivity)?.startActivityWithAnimation(AccountActivity.getIntent(requireContext(), id))
    }

    /** A hashtag of the results (its row's tap): its timeline. */
    override fun onAction(accountId: String) {
        (activity as? ThemedBaseActivity)?.startActivityWithAnimation(AppUtils3.createHashtagIntent(requireContext(), accountId))
    }
}
