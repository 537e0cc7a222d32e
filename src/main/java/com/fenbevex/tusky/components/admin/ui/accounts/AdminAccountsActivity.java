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

import java.util.Objects;

/**
 * Admin section listing accounts.
 */
public final class AdminAccountsActivity extends MainPaneFragment {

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
                open((Account2) account);
                return Unit.INSTANCE;
            });

    public TimelineRequest unusedAdapter;

    public PopupMenuHolder filterBar;

    public SearchField pendingAdapter;

    public final AdminAccountsBinding getBinding() {
        return (AdminAccountsBinding) binding.getValue();
    }

    public final AdminAccountsViewModel getViewModel() {
        return (AdminAccountsViewModel) viewModel.getValue();
    }

    /**
     * The string passed in becomes the query on the adapter's host. The list layout then takes the
     * host's current selection.
     */
    @Override
    public final void setToolbarTitle(String title) {
        AdminListAdapter2 adapter = accountsAdapter;
        ((MultiRoleHolder) adapter.host).setSelectedKey(title);
        getBinding().listLayout.scrollToPositionIfHidden(((MultiRoleHolder) adapter.host).selectedPosition());
    }

    /**
     * Opens the account unless it is the one already shown: on its own screen, which shows the
     * account pane (ModerationFragment).
     */
    public final void open(Account2 account) {
        String id = account.id;
        FragmentHost detailFragment = getDetailFragment();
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

        // filterBar must exist before it is added above the list filters. The null check below
        // throws if it does not.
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
        getBinding().listLayout.setOnReauthorize(new RecyclerRefresher(0, this,
                AdminAccountsActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte) 12));
        var insets = getBinding();
        var string = getString(R.string.admin_panes_choose_account);
        string.getClass();
        // The detail pane shows the "choose account" placeholder with the accounts section icon
        // until an account is opened.
        initPane(insets, string, AdminSection2.ACCOUNTS.icon);
        bindViewModel(getViewModel(), getBinding().listLayout);
        observeStateWith(getViewModel().pager.items, accountsAdapter);
        // The startup coroutine (AdminAccountsStartup, which collects the filter states into the
        // filter bar) comes back with the filter classes; its file does not yet have the
        // coroutine's shape.
        // var scope = Utils.getLifecycleScope(this);
        // CoroutineLauncher.launch(scope, null, null, new AdminAccountsStartup(this, null, (byte) 1), 3);
    }

    public static final int UNUSED_CODE = 0;
}
