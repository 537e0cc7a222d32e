/*
 * Shows the server dashboard as a two-column grid with pull-to-refresh and a row of period chips.
 * onCreate wires the binding, toolbar, grid, adapter and refresh listener, runs the dashboard
 * section through the view model, and then sends each state the view model emits to show. show
 * turns a DashboardState into visibility changes and a flat item list, which it hands to the
 * adapter or replaces with an error or empty message. The list is a summary, plain metrics,
 * non-empty breakdowns, a visibility breakdown built from labeled metrics, server health and
 * queues. The binding and view model are built on first use and then reused.
 */
package com.fenbevex.tusky.components.admin.ui.server.dashboard;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import social.ree.chudsky.R;
import unnamed.AdminScreenAction;
import unnamed.AdminActivity2;
import unnamed.AdminDataCategory;
import unnamed.AdminMetric;
import unnamed.AdminSection2;
import unnamed.BreakdownData;
import unnamed.BreakdownEntry;
import unnamed.BreakdownItem;
import unnamed.DashboardBinding;
import unnamed.DashboardData;
import unnamed.DashboardInitializer;
import unnamed.DashboardPeriod;
import unnamed.DashboardSource;
import unnamed.DashboardState;
import unnamed.DatabaseKeys;
import unnamed.HealthItem;
import unnamed.LazyFactory;
import unnamed.LayoutChangeListener3;
import unnamed.MetricItem;
import unnamed.MetricLabels;
import unnamed.PeriodSelectedListener;
import unnamed.QueuesItem;
import unnamed.ReportError;
import unnamed.ServerHealth;
import unnamed.Summary;
import unnamed.Title;
import unnamed.LazyMode;
import unnamed.RefreshListener;
import unnamed.ScopedViewModel;
import unnamed.AdminDashboardAdapter;
import unnamed.AdminDashboardSpanSizeLookup;
import kotlin.Lazy;
import kotlin.Unit;

public final class AdminDashboardActivity extends ScopedViewModel {
    public static final int $stable;
    /**
     * Built on the first getBinding call and reused after that; the two initializers differ only
     * in their byte.
     */
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new DashboardInitializer(this, (byte) 0));
    public final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new DashboardInitializer(this, (byte) 1));
    public final AdminDashboardAdapter adapter;

    static {
        $stable = 0;
    }

    public AdminDashboardActivity() {
        AdminDashboardAdapter adminDashboardAdapter = new AdminDashboardAdapter(AdminDashboardAdapter.formatter);
        // onCreate reads rowCount as the grid's span count, so the grid has two columns; the span
        // lookup decides how many of them each item takes.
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
        // If the activity is already finishing after super.onCreate, the rest of the setup is
        // skipped, so no views, listeners or collectors are wired to a screen that is going away.
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, (Toolbar) getBinding().includedToolbar.toolbar, R.string.admin_section_dashboard);
        AdminDashboardAdapter adminDashboardAdapter = this.adapter;
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, adminDashboardAdapter.rowCount);
        gridLayoutManager.setSpanSizeLookup(new AdminDashboardSpanSizeLookup(this));
        getBinding().recyclerView.setLayoutManager(gridLayoutManager);
        getBinding().recyclerView.setAdapter(adminDashboardAdapter);
        // The listener is given the same grid manager that the list uses.
        getBinding().recyclerView.addOnLayoutChangeListener(new LayoutChangeListener3(this, gridLayoutManager, (byte) 0));
        getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.tusky_blue);
        getBinding().swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        onViewAction(getViewModel(), getBinding().messageView);
        runAction(getViewModel(), AdminSection2.DASHBOARD, null);
        // AdminScreenAction's kind 1: the dashboard's state shown.
        launchInScope(getViewModel().t, new AdminScreenAction(2, this, AdminDashboardActivity.class, "show", "show(Lunnamed/DashboardState;)V", 4, (byte) 1));
    }

    /** Shows the dashboard's state: its progress, period chips, rows, or its error or empty message. */
    public final void show(DashboardState state) {
        AdminDashboardAdapter adapter = this.adapter;
        DashboardData data = state.data;
        DashboardPeriod period = state.period;
        boolean hasPeriod = state.hasPeriod;
        // The swipe spinner follows state.refreshing, and the centred progress follows
        // state.loading, so a pull refresh need not also show the full-screen progress.
        getBinding().swipeRefreshLayout.setRefreshing(state.refreshing);
        boolean loading = state.loading;
        getBinding().progress.setVisibility(loading ? 0 : 8);
        // The period row is shown only when the server's measures cover a period and data is
        // present.
        getBinding().summary.setVisibility(hasPeriod && data != null ? 0 : 8);
        ChipGroup periodChips = getBinding().periodChips;
        // Chips are inflated only while the group is empty, which is on the first show call; later
        // calls only move the checked mark, so the listener is set once.
        if (periodChips.getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (Object entry : DashboardPeriod.ENTRIES) {
                DashboardPeriod dashboardPeriod = (DashboardPeriod) entry;
                Chip chip = (Chip) inflater.inflate(R.layout.item_admin_filter_chip, periodChips, false);
                // Every chip comes from the same layout, so each gets a fresh id; ChipGroup tracks
                // its checked chip by id.
                chip.setId(View.generateViewId());
                // The tag holds the period itself, and the loop below compares it to state.period
                // by identity.
                chip.setTag(dashboardPeriod);
                Resources resources = getResources();
                byte chipDays = dashboardPeriod.days;
                // The day count picks the plural form and is also the number printed, so a 7-day
                // period uses the plural's other form with 7.
                chip.setText(resources.getQuantityString(R.plurals.admin_server_dashboard_period, chipDays, (int) chipDays));
                periodChips.addView(chip);
            }
            periodChips.setOnCheckedStateChangeListener(new PeriodSelectedListener(this));
        }
        for (int i = 0, childCount = periodChips.getChildCount(); i < childCount; ++i) {
            Chip chip = (Chip) periodChips.getChildAt(i);
            // Only a chip whose checked state disagrees with the state's period is changed. When
            // the period moves from A to B, A's chip is unchecked and B's is checked, and the
            // others are left alone, so only real changes reach the group's listener.
            if (chip.getTag() == period != chip.isChecked()) {
                chip.setChecked(chip.getTag() == period);
            }
        }
        ReportError error = state.error;
        // While loading, the message is hidden and the current rows stay. With no data and no
        // error, nothing below changes.
        if (loading) {
            getBinding().messageView.setVisibility(8);
        } else if (data == null && error != null) {
            // The rows are cleared so that stale data does not sit under the error message.
            adapter.submitList(Collections.emptyList());
            getBinding().messageView.setVisibility(0);
            // RetryCallback's kind 3 (reload), written out until that class compiles.
            setupMessageView(getBinding().messageView, error, () -> {
                getViewModel().reload();
                return Unit.INSTANCE;
            });
        } else if (data != null) {
            Date start = state.start;
            Date end = state.end;
            String summary;
            if (hasPeriod && start != null && end != null) {
                // One millisecond is added because formatDateRange treats the end as exclusive, so
                // the range still covers the end instant.
                String formatDateRange = DateUtils.formatDateRange(this, start.getTime(), end.getTime() + 1L, 65556);
                DashboardPeriod actualPeriod = state.actualPeriod;
                // The period the server reports wins over the one selected: if 30 days was
                // selected but actualPeriod is 7 days, the summary says 7.
                byte days = actualPeriod != null ? actualPeriod.days : period.days;
                summary = getResources().getQuantityString(R.plurals.admin_server_dashboard_summary, days, Integer.valueOf(days), formatDateRange);
            } else {
                summary = getString(R.string.admin_server_dashboard_totals);
            }
            List items = new ArrayList();
            // The summary is always item 0, so the size check at the end treats a list holding
            // only it as empty.
            items.add(new Summary(summary));
            ArrayList labeledMetrics = new ArrayList();
            ArrayList otherMetrics = new ArrayList();
            // Metrics whose key is in LABELED_KEYS are set aside to form one visibility breakdown
            // below; all other metrics become their own rows, in data order.
            for (Object next : data.metrics) {
                if (MetricLabels.LABELED_KEYS.contains(((AdminMetric) next).key)) {
                    labeledMetrics.add(next);
                    continue;
                }
                otherMetrics.add(next);
            }
            for (Object next : otherMetrics) {
                items.add(new MetricItem((AdminMetric) next, hasPeriod));
            }
            // Breakdowns with no entries are dropped, so a space usage breakdown here always has
            // at least one entry and databaseOnly cannot become true for an empty list.
            for (Object next : data.breakdowns) {
                BreakdownData breakdown = (BreakdownData) next;
                if (breakdown.entries.isEmpty()) {
                    continue;
                }
                AdminDataCategory category = breakdown.category;
                // Space usage made up only of database entries gets the database title
                boolean databaseOnly = false;
                // SPACE_USAGE starts out database-only and is cleared by the first entry whose key
                // is not in DatabaseKeys.KEYS.
                if (category == AdminDataCategory.SPACE_USAGE) {
                    databaseOnly = true;
                    for (Object entry : breakdown.entries) {
                        if (!DatabaseKeys.KEYS.contains(((BreakdownEntry) entry).key)) {
                            databaseOnly = false;
                            break;
                        }
                    }
                }
                int title;
                if (databaseOnly) {
                    title = R.string.admin_server_breakdown_database;
                } else {
                    // Titles come from the enum's declaration order, so reordering
                    // AdminDataCategory changes the titles. Any ordinal past 3, such as
                    // SPACE_USAGE with a non-database entry, gets the space usage title.
                    switch (category.ordinal()) {
                        case 0:
                            title = R.string.admin_server_breakdown_languages;
                            break;
                        case 1:
                            title = R.string.admin_server_breakdown_servers;
                            break;
                        case 2:
                            title = R.string.admin_server_breakdown_sources;
                            break;
                        case 3:
                            title = R.string.admin_server_breakdown_software;
                            break;
                        default:
                            title = R.string.admin_server_breakdown_space_usage;
                            break;
                    }
                }
                boolean spaceUsage = category == AdminDataCategory.SPACE_USAGE;
                boolean languagesOrSources = category == AdminDataCategory.LANGUAGES || category == AdminDataCategory.SOURCES;
                items.add(new BreakdownItem(breakdown, title, spaceUsage, languagesOrSources));
            }
            // The visibility breakdown is added only if at least one labeled total is above zero;
            // with all of them zero, no card appears.
            if (!labeledMetrics.isEmpty()) {
                boolean anyPositive = false;
                for (Object next : labeledMetrics) {
                    if (((AdminMetric) next).total > 0L) {
                        anyPositive = true;
                        break;
                    }
                }
                if (anyPositive) {
                    // MetricComparator's kind 16 (by the metric key's order), written out until
                    // that class compiles.
                    labeledMetrics.sort(Comparator.comparingInt(metric -> ((AdminMetric) metric).key.ordinal()));
                    ArrayList visibilityEntries = new ArrayList();
                    for (Object next : labeledMetrics) {
                        AdminMetric adminMetric = (AdminMetric) next;
                        // Each entry carries the metric's total, the key's enum name as its key
                        // and the label text.
                        visibilityEntries.add(new BreakdownEntry(adminMetric.total, adminMetric.key.name(), getString(MetricLabels.labelFor(adminMetric.key)), null));
                    }
                    // SOFTWARE only carries the entries here; the title is passed directly, so the
                    // category switch above is not used.
                    items.add(new BreakdownItem(new BreakdownData(AdminDataCategory.SOFTWARE, visibilityEntries), R.string.admin_server_breakdown_visibility, false, true));
                }
            }
            ServerHealth health = data.health;
            // Health is shown only if at least one of its six fields is non-null, so an all-null
            // health object adds no title.
            if (health != null && !(health.cpuModel == null && health.cpuCores == null && health.memoryTotal == null
                    && health.diskTotal == null && health.nodeVersion == null && health.databaseVersion == null)) {
                items.add(new Title(R.string.admin_server_health_title));
                items.add(new HealthItem(health));
            }
            List queues = data.queues;
            // data.queues is dereferenced directly, so it must not be null; an empty list adds no
            // queue section.
            if (!queues.isEmpty()) {
                items.add(new Title(R.string.admin_server_queues_title));
                items.add(new QueuesItem(queues));
            }
            // Here the list holds only the summary, for example with no metrics, only empty
            // breakdowns, no positive labeled total, no health and no queues. The empty message is
            // shown instead of a lone summary row.
            if (items.size() <= 1) {
                adapter.submitList(Collections.emptyList());
                getBinding().messageView.show(R.drawable.elephant_friend_empty, R.string.admin_server_dashboard_empty, null);
                getBinding().messageView.setVisibility(0);
            } else {
                getBinding().messageView.setVisibility(8);
                adapter.submitList(items);
            }
        }
    }
}
