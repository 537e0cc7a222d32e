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
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.MainPaneFragment;
import unnamed.PopupMenuHolder;
import unnamed.RecyclerRefresher;
import unnamed.SelectableAdapter;
import unnamed.Utils;
import kotlin.Lazy;
import kotlin.Unit;
import unnamed.AdminIntentsKt;
import unnamed.AdminReport;
import unnamed.AdminReportState;
import unnamed.FragmentHost;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Standalone entry point for Admin · Reports.
 */
public final class AdminReportsActivity extends MainPaneFragment {

    // Unread; its class (ViewModelFactory) is out with the thread pane.
    // public ViewModelFactory viewModelFactory;

    /**
     * A tap on a report row calls open(AdminReport). (FunctionAdapter's kind 7, written out below
     * until that class compiles.)
     */
    public final SelectableAdapter reportAdapter = new SelectableAdapter(report -> {
        open((AdminReport) report);
        return Unit.INSTANCE;
    });

    public PopupMenuHolder filterBar;

    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new AdminReportsProvider(this, (byte) 0));

    public final AdminReportsViewModel getViewModel() {
        return (AdminReportsViewModel) this.viewModel.getValue();
    }

    private final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new AdminReportsProvider(this, (byte) 1));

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
        observeStateWith(getViewModel().reportsLoader.flow, this.reportAdapter);
        // The filter state collection while started (ReportsLoader, whose block is ActivityBlock's
        // kind 16, which no file holds) comes back with those classes.
        // CoroutineLauncher.launch(Utils.getLifecycleScope(this), null, null, new ReportsLoader(this, null, (byte) 1), 3);
    }

    /**
     * Opens the report, unless it is the one already shown, with the queue of the open reports
     * listed after it (at most 100 ids, in list order) for the report screen to step through.
     */
    public final void open(AdminReport report) {
        String reportId = report.reportId;
        FragmentHost currentPane = getDetailFragment();
        if (Objects.equals(reportId, currentPane != null ? currentPane.getAdminItemId() : null)) {
            return;
        }
        List<Object> items = this.reportAdapter.snapshot().getItems();
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (Objects.equals(((AdminReport) items.get(i)).reportId, reportId)) {
                position = i;
                break;
            }
        }
        ArrayList<String> queue = new ArrayList<>();
        for (Object item : items.subList(position + 1, items.size())) {
            if (((AdminReport) item).state == AdminReportState.OPEN && queue.size() < 100) {
                queue.add(((AdminReport) item).reportId);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("adminReportQueue", queue);
        // Navigation.openAdminItem: the report pane (AdminReportFragment) is out, so the report
        // opens on its own screen.
        startActivityWithAnimation(AdminIntentsKt.buildAdminIntent(this, getAccountId(), AdminSection2.REPORTS, reportId).putExtras(bundle));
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
        this.reportAdapter.selectionTracker.setSelectedKey(titleText);
        getBinding().listLayout.scrollToPositionIfHidden(this.reportAdapter.selectionTracker.selectedPosition());
        // Changing the title also reloads the reports.
        getViewModel().refresh();
    }
}
