package com.fenbevex.tusky.components.admin.ui.server.dashboard;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import social.ree.chudsky.R;
import unnamed.AdminActivity2;
import unnamed.AdminScreenAction;
import unnamed.AdminSection2;
import unnamed.DashboardBinding;
import unnamed.DashboardInitializer;
import unnamed.DashboardSource;
import unnamed.LayoutChangeListener3;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.RefreshListener;
import unnamed.ScopedViewModel;
import unnamed.AdminDashboardAdapter;
import unnamed.AdminDashboardSpanSizeLookup;
import kotlin.Lazy;

/**
 * Screen showing the admin dashboard as a grid whose column count comes from the adapter's
 * rowCount.
 */
public final class AdminDashboardActivity extends ScopedViewModel {
    public static final int $stable;
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new DashboardInitializer(this, (byte) 0));
    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new DashboardInitializer(this, (byte) 1));
    public final AdminDashboardAdapter adapter;

    static {
        $stable = 0;
    }

    public AdminDashboardActivity() {
        AdminDashboardAdapter adminDashboardAdapter = new AdminDashboardAdapter(AdminDashboardAdapter.formatter);
        // Set before onCreate because the grid layout manager reads it as its span count, so the
        // grid starts with two columns.
        adminDashboardAdapter.rowCount = 2;
        this.adapter = adminDashboardAdapter;
    }

    public final DashboardBinding getBinding() {
        return (DashboardBinding) binding.getValue();
    }

    public final DashboardSource getViewModel() {
        return (DashboardSource) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the superclass already finished the activity, no view is built and neither lazy value
        // is created.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().includedToolbar.toolbar, R.string.admin_section_dashboard);
        AdminDashboardAdapter adminDashboardAdapter = this.adapter;
        // The span count is fixed here. Changing rowCount later does not resize this grid by
        // itself.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, adminDashboardAdapter.rowCount);
        gridLayoutManager.mSpanSizeLookup = new AdminDashboardSpanSizeLookup(this);
        getBinding().recyclerView.setLayoutManager(gridLayoutManager);
        getBinding().recyclerView.setAdapter(adminDashboardAdapter);
        getBinding().recyclerView.addOnLayoutChangeListener(new LayoutChangeListener3(this, gridLayoutManager, (byte) 0));
        getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.tusky_blue);
        getBinding().swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        onViewAction(getViewModel(), getBinding().messageView);
        // The dashboard load starts only after the message view is wired, so early errors have a
        // place to show.
        runAction(getViewModel(), AdminSection2.DASHBOARD, null);
        launchInScope(getViewModel().t, new AdminScreenAction(2, this, AdminDashboardActivity.class, "show", "show(Lcom/fenbevex/tusky/components/admin/ui/server/dashboard/DashboardState;)V", 4, (byte) 1));
    }
}
