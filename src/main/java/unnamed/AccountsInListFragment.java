/*
 * Shows one list's member accounts in a full-screen dialog, with a search view whose results go in
 * a second recycler. onCreate reads the list id from the arguments and points the
 * RelationshipViewModel2 at that list, building a new PagingController only when the view model's
 * query state names another list. onViewCreated then wires both recyclers, a scroll listener and a
 * view-scoped task that share one Ref.ObjectRef, a retry action and the search listener. The view
 * model, binding, retry flow and load-state adapters are all created lazily on first use.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Ref;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.app.Dialog;
import android.os.BaseBundle;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Lists the accounts of one list and searches for more to add. The arguments must hold non-null
 * "listId" and "listName" strings, or onCreate throws a NullPointerException.
 */
public final class AccountsInListFragment extends DialogFragment {
    /**
     * Holds the one property reference for binding; getBinding passes element 0 with this fragment
     * to binding$delegate.getBinding.
     */
    public static final KProperty[] $$delegatedProperties = {new ClassPropertyReference(AccountsInListFragment.class, "binding", "getBinding()Lcom/fenbevex/tusky/databinding/FragmentAccountsInListBinding;")};
    public static final WindowMetricsHelper companion = new WindowMetricsHelper((byte) 27);
    /**
     * Set once in onCreate from the arguments; addAccount and onCreate both throw if it is still
     * null when they read it.
     */
    public String listId;
    public final MultiRoleHolder binding$delegate;
    public final Lazy viewModel$delegate;
    public final Lazy headerLoadStateAdapter$delegate;
    public final Lazy retryFlow$delegate;
    /**
     * Both adapters are ItemListAdapter instances built with this fragment and told apart only by
     * the byte; onViewCreated puts headerAdapter on the members recycler and accountsAdapter on
     * the search-results recycler.
     */
    public final ItemListAdapter headerAdapter = new ItemListAdapter(this, (byte) 0);
    public final ItemListAdapter accountsAdapter = new ItemListAdapter(this, (byte) 1);
    public final Lazy footerLoadStateAdapter$delegate;

    public AccountsInListFragment() {
        FragmentValueSupplier supplier = new FragmentValueSupplier(this, (byte) 1);
        ListMembersViewModelCreator viewModelCreator = new ListMembersViewModelCreator(this, supplier, (byte) 4);
        // NONE means the view model's lazy takes no lock, so its first getViewModel call is
        // unsynchronized; retryFlow uses SYNCHRONIZED, which is also what LazyKt.lazy uses for the
        // load-state adapters.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        this.viewModel$delegate = LazyHelper.v(lazyMode, viewModelCreator);
        FragmentValueSupplier supplier2 = new FragmentValueSupplier(this, (byte) 0);
        this.retryFlow$delegate = LazyHelper.v(LazyThreadSafetyMode.SYNCHRONIZED, supplier2);
        // The binding comes from TuskyHelpers.createScopedPair with the binding factory object and
        // is read only through getBinding.
        this.binding$delegate = TuskyHelpers.createScopedPair(this, AccountsInListFragment$binding$2.INSTANCE);
        ActionTask actionTask = new ActionTask(this, (byte) 2);
        this.headerLoadStateAdapter$delegate = LazyKt.lazy(actionTask);
        ActionTask actionTask2 = new ActionTask(this, (byte) 3);
        this.footerLoadStateAdapter$delegate = LazyKt.lazy(actionTask2);
    }

    public final FragmentAccountsInListBinding getBinding() {
        return (FragmentAccountsInListBinding) this.binding$delegate.getBinding(this, $$delegatedProperties[0]);
    }

    /** The resources of the context the fragment is attached to (it throws when not attached). */
    public final Resources requireResources() {
        return requireContext().getResources();
    }

    public final RelationshipViewModel2 getViewModel() {
        return (RelationshipViewModel2) this.viewModel$delegate.getValue();
    }

    /**
     * Runs in a scope taken from the view model, using the stored listId. Calling this before onCreate
     * has stored an id throws.
     */
    public final void addAccount(String str) {
        // Hands the account id str and the stored listId to a ListMemberRemoveTask built on the
        // view model, passed to ug5.v with the view model's scope; str.getClass() makes a null
        // account id throw NullPointerException before anything is started.
        RelationshipViewModel2 viewModel = getViewModel();
        String str2 = this.listId;
        if (str2 != null) {
            viewModel.getClass();
            str.getClass();
            ug5.v(AvatarLoader.scopeOf(viewModel), null, null, new ListMemberRemoveTask(viewModel, str, str2, null), 3);
        } else {
            jl3.L("listId");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws IllegalStateException when no arguments were set, so
        // getArguments below is non-null; each getClass() then throws NullPointerException for a
        // missing "listId" or "listName".
        requireArguments();
        BaseBundle bundle2 = getArguments();
        bundle2.getClass();
        String string = bundle2.getString("listId");
        string.getClass();
        this.listId = string;
        bundle2.getString("listName").getClass();
        RelationshipViewModel2 viewModel = getViewModel();
        String str = this.listId;
        if (str != null) {
            viewModel.getClass();
            // Start paging the accounts of this list unless they are already being paged
            MutableStateFlow listState = viewModel.queryState;
            ListQueryState current = (ListQueryState) listState.getValue();
            if (!jl3.c(current != null ? current.listId : null, str)) {
                ListRequest request = ListRequests.forList(str);
                PagingController loader = new PagingController(AvatarLoader.scopeOf(viewModel), viewModel.dispatcher.getTimelineDao(),
                        viewModel.account.id, new ListSourceFactory(request, (byte) 0), new ListWindow(80, null), 80,
                        400, null, 384);
                // Replacing the state value is what switches paging to the new list; when the ids
                // already match, the existing loader and its loaded pages are kept.
                listState.setValue(new ListQueryState(str, loader));
            }
            // This runs even when the loader was kept, so opening the dialog again for the same
            // list still refreshes it unless pendingRefresh is set.
            if (!viewModel.pendingRefresh) {
                viewModel.pager.refresh(false);
            }
        } else {
            jl3.L("listId");
            throw null;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        inflater.getClass();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(social.ree.chudsky.R.layout.fragment_accounts_in_list, viewGroup, false);
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is shown embedded instead of as a dialog; the layout
        // is then left alone.
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the dialog
        // window fills the screen.
        window.setLayout(-1, -1);
    }

    @Override
    public final void onViewCreated(View view, Bundle viewBundle) {
        view.getClass();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        getBinding().accountsRecycler.setLayoutManager(linearLayoutManager);
        getBinding().accountsRecycler.setAdapter(this.headerAdapter);
        // One mutable holder shared by the scroll listener and the view-scoped task, so either
        // sees what the other stores in it.
        Ref.ObjectRef client = new Ref.ObjectRef();
        ListItemHandler listItemHandler = new ListItemHandler(linearLayoutManager, client, this, (byte) 0);
        getBinding().accountsRecycler.addOnScrollListener(listItemHandler);
        getBinding().searchResultsRecycler.setLayoutManager(new LinearLayoutManager(view.getContext()));
        getBinding().searchResultsRecycler.setAdapter(this.accountsAdapter);
        // Uses the view lifecycle owner's scope instead of the fragment's, so the work is
        // cancelled when the view is destroyed and started again for each new view.
        ug5.v(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, null, new ViewScopeTask(this, client, view, listItemHandler, null, (byte) 1), 3);
        getBinding().messageView.setOnRetry(new ActionTask(this, (byte) 0));
        // The message view's retry button and each value of the lazily created retry flow run
        // ActionTask instances with ids 0 and 1.
        CoroutineFlowUtils.launchInActivity(this, (StreamHandle) this.retryFlow$delegate.getValue(), new ActionTask(this, (byte) 1));
        getBinding().searchView.setSubmitButtonEnabled(true);
        getBinding().searchView.setOnQueryTextListener(new ListSearchQueryListener(this));
    }
}
