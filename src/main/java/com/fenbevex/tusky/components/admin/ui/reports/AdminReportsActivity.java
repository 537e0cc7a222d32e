package com.fenbevex.tusky.components.admin.ui.reports;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import unnamed.AdminActivity2;
import unnamed.AdminReportsBinding;
import unnamed.AdminReportsProvider;
import unnamed.ReportsViewModel;
import unnamed.AdminSection2;
import unnamed.CoroutineLauncher;
import unnamed.DrawerUtils;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.MainPaneFragment;
import unnamed.PopupMenuHolder;
import unnamed.RecyclerRefresher;
import unnamed.ReportsLoader;
import unnamed.SelectableAdapter;
import unnamed.Utils;
import kotlin.Lazy;
import kotlin.Unit;
import unnamed.AdminIntentsKt;
import unnamed.AdminReport;
import unnamed.ReportReviewOpener;
import unnamed.AdminReportState;
import unnamed.FragmentHost;



import unnamed.AccountRef;
import unnamed.AdminReportsFilterHandler;
import unnamed.AdminReportsUpdateTask;
import unnamed.ChipsSummaryKey;
import unnamed.ChoiceKey;
import unnamed.ModerationAction;
import unnamed.RemovableKeyProvider;
import unnamed.ReportFilters;
import unnamed.ReportFilterSetter;
import unnamed.ReportOrigin;
import unnamed.ReportsFilterHolder;
import unnamed.RuleFilter;
import unnamed.ToggleSettingKey;
import unnamed.ViewModelFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Standalone entry point for Admin · Reports.
 */
public final class AdminReportsActivity extends MainPaneFragment {

    /** Read by the filter handlers; holds nothing. */
    public static final int defaultFlag = 0;

    public ViewModelFactory viewModelFactory;

    /**
     * A tap on a report row opens it with the open reports after it as the review queue
     * (FunctionAdapter's kind 7).
     */
    public final SelectableAdapter reportAdapter = new SelectableAdapter(new ReportReviewOpener(1, this, AdminReportsActivity.class, "open",
            "open(Lunnamed/AdminReport;)V", 0));

    public PopupMenuHolder filterBar;

    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new AdminReportsProvider(this, (byte) 0));

    public final ReportsViewModel getViewModel() {
        return (ReportsViewModel) this.viewModel.getValue();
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
        adminListLayout.setOnRefresh(new RecyclerRefresher(0, getViewModel(), ReportsViewModel.class, "refresh", "refresh()V", 0, (byte) 11));
        // The list layout's reauthorize action calls this screen's startReauthorization().
        adminListLayout.setOnReauthorize(new RecyclerRefresher(0, this, AdminReportsActivity.class, "startReauthorization", "startReauthorization()V", 0, (byte) 12));
        String string = getString(social.ree.chudsky.R.string.admin_panes_choose_report);
        string.getClass();
        // Hands the pane the choose-report prompt and the Reports section title resource.
        initPane(getBinding(), string, AdminSection2.REPORTS.icon);
        bindViewModel(getViewModel(), getBinding().listLayout);
        // The adapter is fed from the reports loader's flow, not filled directly here.
        observeStateWith(getViewModel().reportsLoader.flow, this.reportAdapter);
        // While started, the filters with what the reports area offers: the filter bar shown again
        // when either changes (ReportsLoader's kind 0 through AdminSuspendLambda's kind 16).
        CoroutineLauncher.launch(Utils.getLifecycleScope(this), null, null, new ReportsLoader(this, (byte) 1), 3);
    }

    /**
     * The filter bar's chips (DispatchRunnable's kind 4, written out until that class compiles):
     * the report states where the area lists more than one, the reported account and the reporter
     * filtered by (removable), and the origin, assignee and rule where the area filters by them.
     */
    public final void showFilters(ReportFilters filters, ReportsFilterHolder state) {
        List stateChoices = state.stateChoices;
        PopupMenuHolder keyProvider = this.filterBar;
        if (keyProvider == null) {
            DrawerUtils.throwUninitialized("filterBar");
            throw null;
        }
        List<Object> buffer = new ArrayList<>();
        // The state chips appear only when there is more than one choice.
        if (stateChoices.size() > 1) {
            buffer.add(new ChipsSummaryKey(new AdminReportsFilterHandler(this, (byte) 0),
                    new AdminReportsFilterHandler(this, (byte) 1), filters.state, stateChoices));
        }
        AccountRef target = filters.target;
        if (target != null) {
            buffer.add(new RemovableKeyProvider(new AdminReportsUpdateTask(this, (byte) 0),
                    getString(social.ree.chudsky.R.string.admin_moderation_reports_about, target.acct)));
        }
        AccountRef reporter = filters.reporter;
        if (reporter != null) {
            buffer.add(new RemovableKeyProvider(new AdminReportsUpdateTask(this, (byte) 1),
                    getString(social.ree.chudsky.R.string.admin_moderation_reports_by, reporter.acct)));
        }
        ReportsViewModel viewModel = getViewModel();
        // ReportFilterSetter's kinds 8 to 10 (the origin, assignee and rule set on the current filters).
        if (state.visibleFilters.contains(ModerationAction.FILTER_ORIGIN)) {
            buffer.add(new ChoiceKey(getString(social.ree.chudsky.R.string.admin_moderation_reports_origin),
                    ReportOrigin.getEntries(), filters.origin, new AdminReportsFilterHandler(this, (byte) 2), new ReportFilterSetter(1, viewModel,
                    ReportsViewModel.class, "setOrigin", "setOrigin(Lcom/fenbevex/tusky/components/admin/data/ReportOrigin;)V", 0, (byte) 8)));
        }
        if (state.visibleFilters.contains(ModerationAction.FILTER_ASSIGNEE)) {
            buffer.add(new ToggleSettingKey(getString(social.ree.chudsky.R.string.admin_moderation_reports_assigned_to_me),
                    filters.assignedToMe, new ReportFilterSetter(1, viewModel,
                    ReportsViewModel.class, "setAssignedToMe", "setAssignedToMe(Z)V", 0, (byte) 9)));
        }
        // The rule choices start with a null entry (any rule) ahead of the rules.
        if (state.visibleFilters.contains(ModerationAction.FILTER_RULE) && !state.ruleChoices.isEmpty()) {
            List<Object> choices = new ArrayList<>();
            choices.add(null);
            choices.addAll(state.ruleChoices);
            Object selectedRule = null;
            for (RuleFilter candidate : state.ruleChoices) {
                if (Objects.equals(candidate.getId(), filters.rule != null ? filters.rule.getId() : null)) {
                    selectedRule = candidate;
                    break;
                }
            }
            buffer.add(new ChoiceKey(getString(social.ree.chudsky.R.string.admin_moderation_reports_rule), choices, selectedRule,
                    new AdminReportsFilterHandler(this, (byte) 3), new ReportFilterSetter(1, viewModel,
                    ReportsViewModel.class, "setRule", "setRule(Lcom/fenbevex/tusky/components/admin/data/ReportRule;)V", 0, (byte) 10)));
        }
        keyProvider.setItems(buffer);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refreshes every time the screen becomes visible, not only on first creation.
        // (Once a report changed since or the list is older than two minutes.)
        getViewModel().refreshIfStale();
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
