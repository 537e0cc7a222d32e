package com.fenbevex.tusky.components.admin.ui.reports;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import unnamed.AdminActivity2;
import unnamed.AdminReportsBinding;
import unnamed.AdminReportsProvider;
import unnamed.AdminReportsViewModel;
import unnamed.AdminSection2;
import unnamed.CoroutineLauncher;
import unnamed.DrawerUtils;
import unnamed.FunctionAdapter;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.MainPaneFragment;
import unnamed.PopupMenuHolder;
import unnamed.RecyclerRefresher;
import unnamed.ReportsLoader;
import unnamed.SelectableAdapter;
import unnamed.Utils;
import unnamed.ViewModelFactory;
import kotlin.Lazy;

/**
 * Standalone entry point for Admin · Reports.
 */
public final class AdminReportsActivity extends MainPaneFragment {

    public ViewModelFactory viewModelFactory;

    /**
     * A tap on a report row calls open(AdminReport).
     */
    public final SelectableAdapter reportAdapter = new SelectableAdapter(new FunctionAdapter(1, this, AdminReportsActivity.class, "open", "open(Lcom/fenbevex/tusky/components/admin/data/AdminReport;)V", 0, (byte) 7));

    public PopupMenuHolder filterBar;

    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new AdminReportsProvider(this, (byte) 0));

    public final AdminReportsViewModel getViewModel() {
        return (AdminReportsViewModel) this.viewModel.getValue();
    }

    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new AdminReportsProvider(this, (byte) 1));

    public final AdminReportsBinding getBinding() {
        return (AdminReportsBinding) this.binding.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().appBar.toolbar, social.ree.chudsky.R.string.admin_section_reports);
        // Created before the list layout is configured, because the layout must receive it before
        // its filters.
        this.filterBar = new PopupMenuHolder(this);
        AdminListLayout adminListLayout = getBinding().listLayout;
        PopupMenuHolder popupMenuHolder = this.filterBar;
        if (popupMenuHolder == null) {
            DrawerUtils.throwUninitialized("filterBar");
            throw null;
        }
        adminListLayout.addViewBeforeFilters(popupMenuHolder);
        adminListLayout.bindAdapter(this.reportAdapter);
        // Pull-to-refresh goes straight to the view model's refresh().
        adminListLayout.setOnRefresh(new RecyclerRefresher(0, getViewModel(), AdminReportsViewModel.class, "refresh", "refresh()V", 0, (byte) 11));
        // The list layout's reauthorize action calls this screen's startReauthorization().
        adminListLayout.setOnReauthorize(new RecyclerRefresher(0, this, AdminReportsActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte) 12));
        String string = getString(social.ree.chudsky.R.string.admin_panes_choose_report);
        string.getClass();
        // Hands the pane the choose-report prompt and the Reports section title resource.
        initPane(getBinding(), string, AdminSection2.REPORTS.icon);
        bindViewModel(getViewModel(), getBinding().listLayout);
        // The adapter is fed from the reports loader's flow, not filled directly here.
        observeAdapter(getViewModel().reportsLoader.flow, this.reportAdapter);
        CoroutineLauncher.launch(Utils.getLifecycleScope(this), null, null, new ReportsLoader(this, null, (byte) 1), 3);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshes every time the screen becomes visible, not only on first creation.
        getViewModel().refresh();
    }

    @Override
    public final void setToolbarTitle(String titleText) {
        // The selected position is read after setTitle, so the scroll uses the selection as it
        // stands after the title update.
        this.reportAdapter.selectionTracker.setTitle(titleText);
        getBinding().listLayout.scrollToPositionIfHidden(this.reportAdapter.selectionTracker.getSelectedPosition());
        // Changing the title also reloads the reports.
        getViewModel().refresh();
    }
}
