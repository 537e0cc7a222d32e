/*
 * Lists accounts for moderation in a pane host. onCreate sets the toolbar, places a filter bar
 * before the list's filters, binds the accounts adapter, routes refresh to the view model and
 * reauthorization to this screen, sets up the pane with the choose-account text, ties the view
 * model's state and pager items to the adapter, shows a search field and starts a coroutine in the
 * lifecycle scope. Each filter change, search included, goes through the view model's update with
 * a copy of the current filterState request. updateState rebuilds the filter bar's chips, and
 * setToolbarTitle marks the selected account row.
 */
package com.fenbevex.tusky.components.admin.ui.accounts;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import social.ree.chudsky.R;
import unnamed.AdminAccountsBinding;
import unnamed.AdminAccountsViewModel;
import unnamed.AdminActivity2;
import unnamed.Account2;
import unnamed.AdminIntentsKt;
import unnamed.FragmentHost;
import unnamed.RecyclerRefresher;
import unnamed.AdminListAdapter2;
import unnamed.AdminSection2;
import unnamed.CoroutineLauncher;
import unnamed.DrawerUtils;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.MainPaneFragment;
import unnamed.MultiRoleHolder;
import unnamed.PopupMenuHolder;
import unnamed.SearchField;
import unnamed.TimelineRequest;
import unnamed.Utils;
import unnamed.ViewFactory2;
import kotlin.Lazy;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AccountFilterHolder;
import unnamed.AccountFilters;
import unnamed.AccountOrigin;
import unnamed.AccountScope;
import unnamed.AdminAccountsStartup;
import unnamed.ChipsSummaryKey;
import unnamed.ChoiceKey;
import unnamed.FilterClickListener;
import unnamed.SortOrder;

/**
 * Admin section listing accounts.
 */
public final class AdminAccountsActivity extends MainPaneFragment {

    /**
     * Built lazily without locking on the first getBinding call; provider kind 0 yields the
     * binding.
     */
    public final Lazy binding =
            LazyFactory.lazy(LazyMode.NONE, new ViewFactory2(this, (byte) 0));

    private final Lazy viewModel =
            LazyFactory.lazy(LazyMode.NONE, new ViewFactory2(this, (byte) 1));

    /**
     * Tapping an account row calls open with that account. (AdminActionsLambda's kind 10, written
     * out below until that class compiles.)
     */
    public final AdminListAdapter2 accountsAdapter =
            new AdminListAdapter2(account -> {
                // A tap on an account row goes through open, which skips the account already
                // shown.
                open((Account2) account);
                return Unit.INSTANCE;
            });

    public TimelineRequest unusedAdapter;

    /**
     * Created in onCreate; updateState throws through throwUninitialized if it runs before that.
     */
    public PopupMenuHolder filterBar;

    public SearchField pendingAdapter;

    public final AdminAccountsBinding getBinding() {
        return (AdminAccountsBinding) binding.getValue();
    }

    public final AdminAccountsViewModel getViewModel() {
        return (AdminAccountsViewModel) viewModel.getValue();
    }

    @Override
    public final void setToolbarTitle(String title) {
        AdminListAdapter2 adapter = accountsAdapter;
        ((MultiRoleHolder) adapter.host).setSelectedKey(title);
        // The list scrolls only when the selected row is out of view.
        getBinding().listLayout.scrollToPositionIfHidden(((MultiRoleHolder) adapter.host).selectedPosition());
    }

    /**
     * Opens the account unless it is the one already shown: on its own screen, which shows the
     * account pane (ModerationFragment).
     */
    public final void open(Account2 account) {
        String id = account.id;
        FragmentHost detailFragment = getDetailFragment();
        // Objects.equals treats two nulls as equal; with no detail pane the id is compared with
        // null. If the pane already shows account 42, tapping 42 does nothing, while tapping 7
        // starts a new admin screen for the same admin account, section ACCOUNTS and id 7.
        if (!Objects.equals(id, detailFragment != null ? detailFragment.getAdminItemId() : null)) {
            startActivityWithAnimation(AdminIntentsKt.buildAdminIntent(this, getAccountId(), AdminSection2.ACCOUNTS, id));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().includedToolbar.toolbar,
                R.string.admin_section_accounts);

        // The bar must exist before it is added to the list layout just below.
        filterBar = new PopupMenuHolder(this);

        AdminListLayout view = getBinding().listLayout;
        var parent = filterBar;
        if (parent == null) {
            DrawerUtils.throwUninitialized("filterBar");
            throw null;
        }
        view.addViewBeforeFilters(parent);
        var listLayout = getBinding().listLayout;
        listLayout.bindAdapter(accountsAdapter);

        getBinding().listLayout.setOnRefresh(new RecyclerRefresher(0, getViewModel(),
                AdminAccountsViewModel.class, "refresh", "refresh()V", 0, (byte) 11));
        // Reauthorization goes to this activity's startReauthorization, not to the view model.
        getBinding().listLayout.setOnReauthorize(new RecyclerRefresher(0, this,
                AdminAccountsActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte) 12));
        var insets = getBinding();
        var string = getString(R.string.admin_panes_choose_account);
        string.getClass();
        // The pane gets the binding, the choose-account text and the accounts section's icon.
        initPane(insets, string, AdminSection2.ACCOUNTS.icon);
        bindViewModel(getViewModel(), getBinding().listLayout);
        observeStateWith(getViewModel().pager.items, accountsAdapter);
        // The search field, as the other admin lists show theirs: a typed name lists the matching accounts.
        getBinding().listLayout.showSearch(getString(R.string.admin_moderation_accounts_search), getViewModel().filterState.hidden.getValue().query, text -> {
            // An empty field gives a null query, so clearing the text clears the search; the new
            // request is built from the current filterState value.
            getViewModel().update(TimelineRequest.copy(getViewModel().filterState.hidden.getValue(), null, null,
                    ((String) text).isEmpty() ? null : (String) text, null, null, 59));
            return Unit.INSTANCE;
        });
        var scope = Utils.getLifecycleScope(this);
        // Started in the lifecycle scope, so it is tied to this activity's lifecycle.
        CoroutineLauncher.launch(scope, null, null, new AdminAccountsStartup(this, null, (byte) 1), 3);
    }

    /**
     * The filter bar's chips (DispatchRunnable's kind 1, written out until that class compiles):
     * the search field, the account state, the origin and the order, each where the accounts area
     * offers more than one, in the order the enums list them; a pick shows the list with it
     * (AdminActionsLambda's kinds 11 to 14, written out).
     */
    public final void updateState(TimelineRequest selectedChip, AccountFilterHolder filtersHolder) {
        PopupMenuHolder keyProvider = this.filterBar;
        if (keyProvider == null) {
            DrawerUtils.throwUninitialized("filterBar");
            throw null;
        }
        List<Object> buffer = new ArrayList<>();
        AccountFilters filters = filtersHolder.filters;
        AdminAccountsViewModel viewModel = getViewModel();
        List<Object> fields = new ArrayList<>();
        // Walking the enum's values keeps its order and keeps only the search fields the server
        // lists in filters.searchTypes.
        for (SearchField field : SearchField.values()) {
            if (filters.searchTypes.contains(field)) {
                fields.add(field);
            }
        }
        // A chip appears only when there are at least two choices, e.g. a server that offers a
        // single search field gets no search-by chip.
        if (fields.size() > 1) {
            // Each ChoiceKey takes a title, the choices, the current choice, a click listener and
            // the callback that updates the request with the picked value.
            buffer.add(new ChoiceKey(getString(R.string.admin_moderation_accounts_search_by), fields, selectedChip.searchType,
                    new FilterClickListener(this, (byte) 1), field -> {
                        viewModel.update(TimelineRequest.copy(viewModel.filterState.hidden.getValue(), null, null, null, (SearchField) field, null, 55));
                        return Unit.INSTANCE;
                    }));
        }
        List<Object> scopes = new ArrayList<>();
        for (AccountScope scope : AccountScope.values()) {
            if (filters.statuses.contains(scope)) {
                scopes.add(scope);
            }
        }
        if (scopes.size() > 1) {
            // The account-state chip takes its arguments in a different order: the listener, the
            // pick callback, the current state, then the choices.
            buffer.add(new ChipsSummaryKey(new FilterClickListener(this, (byte) 2), scope -> {
                viewModel.update(TimelineRequest.copy(viewModel.filterState.hidden.getValue(), null, (AccountScope) scope, null, null, null, 61));
                return Unit.INSTANCE;
            }, selectedChip.status, scopes));
        }
        List<Object> origins = new ArrayList<>();
        for (AccountOrigin origin : AccountOrigin.values()) {
            if (filters.origins.contains(origin)) {
                origins.add(origin);
            }
        }
        if (origins.size() > 1) {
            buffer.add(new ChoiceKey(getString(R.string.admin_moderation_accounts_origin), origins, selectedChip.origin,
                    new FilterClickListener(this, (byte) 3), origin -> {
                        viewModel.update(TimelineRequest.copy(viewModel.filterState.hidden.getValue(), (AccountOrigin) origin, null, null, null, null, 62));
                        return Unit.INSTANCE;
                    }));
        }
        List<Object> orders = new ArrayList<>();
        for (SortOrder order : SortOrder.values()) {
            if (filters.sorts.contains(order)) {
                orders.add(order);
            }
        }
        if (orders.size() > 1) {
            buffer.add(new ChoiceKey(getString(R.string.admin_moderation_accounts_sort), orders, selectedChip.sort,
                    new FilterClickListener(this, (byte) 4), order -> {
                        viewModel.update(TimelineRequest.copy(viewModel.filterState.hidden.getValue(), null, null, null, null, (SortOrder) order, 47));
                        return Unit.INSTANCE;
                    }));
        }
        // The bar's items are replaced as a whole; when no filter has at least two choices, the
        // list is empty.
        keyProvider.setItems(buffer);
    }

    public static final int UNUSED_CODE = 0;
}
