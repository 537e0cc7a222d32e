/*
 * Applies one emitted state to an admin activity, with the stored kind choosing how p1 is read and
 * which activity the receiver is cast to. Kind 0 hands an announcement choice to the announcement
 * editor, and any kind other than 0 or 1 hands a set to the trends screen. Kind 1 renders the
 * dashboard: it updates refresh and progress indicators, builds the period chips once and keeps
 * them in the ChipGroup across calls, and then shows an error, an empty message or a freshly built
 * list of summary, metric, breakdown, health and queue items.
 */
package unnamed;

import kotlin.Pair;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminSectionTitle;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity;
import com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojiEditActivity;
import com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.view.BackgroundMessageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

/**
 * Renders one admin screen state, choosing the screen by kind. The receiver is the activity being
 * updated and p1 is the emitted state, while p2 is unused. Kinds 0 to 4 each map to one screen,
 * and any other value renders trends. Every path that finishes normally returns
 * UnitObject.INSTANCE.
 */
public final class AdminScreenAction extends FunctionBase implements BinaryOperation {
    /**
     * Chooses the branch in combine; it is fixed at construction, so one instance always renders
     * the same screen.
     */
    public final byte kind;

    /**
     * The first six arguments go unchanged to FunctionBase, which supplies the receiver that
     * combine casts to the target activity.
     */
    public AdminScreenAction(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags, final byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object combine(final Object p1, final Object p2) {
        // Both normal branch exits return this shared unit value; only the unmatched category path
        // below returns null.
        final Object unit = UnitObject.INSTANCE;
        final Object target = this.receiver;
        switch (this.kind) {
            case 0: {
                // Casting p1 and the receiver throws ClassCastException if this kind is paired
                // with the wrong state or activity.
                final AnnouncementChoice announcementChoice = (AnnouncementChoice) p1;
                final AdminAnnouncementEditActivity adminAnnouncementEditActivity = (AdminAnnouncementEditActivity) target;
                adminAnnouncementEditActivity.showChoices(announcementChoice);
                return unit;
            }
            case 1: {
                final DashboardState state = (DashboardState) p1;
                final AdminDashboardActivity adminDashboardActivity = (AdminDashboardActivity) target;
                final AdminDashboardAdapter adapter = adminDashboardActivity.adapter;
                final SwipeRefreshLayout swipeRefresh = adminDashboardActivity.getBinding().swipeRefreshLayout;
                final boolean refreshing = state.refreshing;
                final DashboardData data = state.data;
                final DashboardPeriod period = state.period;
                final boolean hasPeriod = state.hasPeriod;
                // Visibility values 0 and 8 below are View.VISIBLE and View.GONE, so the progress
                // bar shows only while the state is loading.
                swipeRefresh.setRefreshing(refreshing);
                final View progress = adminDashboardActivity.getBinding().progress;
                final boolean loading = state.loading;
                progress.setVisibility(loading ? 0 : 8);
                // The summary header is visible only when the state has a period and data has
                // arrived; either one missing hides it.
                adminDashboardActivity.getBinding().summary.setVisibility(hasPeriod && data != null ? 0 : 8);
                final ChipGroup periodChips = adminDashboardActivity.getBinding().periodChips;
                // Chips are built only while the group is still empty, so later states reuse the
                // same chips and the listener is attached just once.
                if (periodChips.getChildCount() == 0) {
                    final LayoutInflater inflater = LayoutInflater.from(adminDashboardActivity);
                    for (final Object entry : DashboardPeriod.ENTRIES) {
                        final DashboardPeriod dashboardPeriod = (DashboardPeriod) entry;
                        final View inflate = inflater.inflate(R.layout.item_admin_filter_chip, periodChips, false);
                        final Chip chip = (Chip) inflate;
                        // A generated id gives each chip a distinct id, which ChipGroup uses to
                        // track which chip is checked.
                        chip.setId(View.generateViewId());
                        chip.setTag(dashboardPeriod);
                        final Resources resources = adminDashboardActivity.getResources();
                        final byte chipDays = dashboardPeriod.days;
                        // The day count serves both as the plural quantity and as the value
                        // formatted into the label.
                        chip.setText(resources.getQuantityString(R.plurals.admin_server_dashboard_period, chipDays, new Object[] { (int) chipDays }));
                        periodChips.addView(chip);
                    }
                    periodChips.setOnCheckedStateChangeListener(new PeriodSelectedListener(adminDashboardActivity));
                }
                for (int childCount = periodChips.getChildCount(), i = 0; i < childCount; ++i) {
                    final View child = periodChips.getChildAt(i);
                    final Chip chip2 = (Chip) child;
                    // The tag is compared by reference, so the state's period must be the same
                    // object as one of the entries; only chips whose checked state differs from
                    // the match are changed.
                    if (chip2.getTag() == period != chip2.isChecked()) {
                        chip2.setChecked(chip2.getTag() == period);
                    }
                }
                final ReportError error = state.error;
                // Loading hides the message view, a missing result with an error shows it with a
                // retry, and data builds the list; with no data and no error, neither the list nor
                // the message changes.
                if (loading) {
                    adminDashboardActivity.getBinding().messageView.setVisibility(8);
                }
                else if (data == null && error != null) {
                    adapter.submitList(java.util.Collections.EMPTY_LIST);
                    adminDashboardActivity.setupMessageView(adminDashboardActivity.getBinding().messageView, error, new RetryCallback(adminDashboardActivity, (byte) 3));
                }
                else if (data != null) {
                    final Date start = state.start;
                    final Date end = state.end;
                    String summary;
                    if (hasPeriod && start != null && end != null) {
                        // The end is pushed one millisecond later before formatting, so the range
                        // reaches past the end instant instead of stopping exactly on it.
                        final String formatDateRange = DateUtils.formatDateRange(adminDashboardActivity, start.getTime(), end.getTime() + 1L, 65556);
                        final DashboardPeriod actualPeriod = state.actualPeriod;
                        byte days;
                        // The period the server actually used wins over the requested one, e.g. a
                        // selected 30-day period with an actual period of 7 produces a 7-day
                        // summary.
                        if (actualPeriod != null) {
                            days = actualPeriod.days;
                        }
                        else {
                            days = period.days;
                        }
                        summary = adminDashboardActivity.getResources().getQuantityString(R.plurals.admin_server_dashboard_summary, days, Integer.valueOf(days), formatDateRange);
                    }
                    else {
                        summary = adminDashboardActivity.getString(R.string.admin_server_dashboard_totals);
                    }
                    final List queues = data.queues;
                    // The list always opens with the summary item, which is why the size check
                    // further down treats a single item as empty.
                    final List items = AppUtils.createBuffer();
                    items.add(new Summary(summary));
                    final ArrayList labeledMetrics = new ArrayList<>();
                    final ArrayList otherMetrics = new ArrayList<>();
                    // Metrics with labeled keys are held back for the visibility breakdown, and
                    // the rest become metric items in their original order.
                    for (final Object next : data.metrics) {
                        if (MetricLabels.LABELED_KEYS.contains(((AdminMetric) next).key)) {
                            labeledMetrics.add(next);
                            continue;
                        }
                        otherMetrics.add(next);
                    }
                    for (final Object next : otherMetrics) {
                        items.add(new MetricItem((AdminMetric) next, hasPeriod));
                    }
                    final ArrayList nonEmptyBreakdowns = new ArrayList<>();
                    // Breakdowns without entries are dropped here, so every breakdown rendered
                    // below has at least one entry.
                    for (final Object next : data.breakdowns) {
                        if (!((BreakdownData) next).entries.isEmpty()) {
                            nonEmptyBreakdowns.add(next);
                        }
                    }
                    for (final Object next : nonEmptyBreakdowns) {
                        final BreakdownData breakdown = (BreakdownData) next;
                        final AdminDataCategory category = breakdown.category;
                        // Space usage made up only of database entries gets the database title
                        boolean databaseOnly = false;
                        // Because empty breakdowns were filtered out, a space-usage breakdown
                        // counts as database-only only if it has at least one entry and every
                        // entry key is a database key.
                        if (category == AdminDataCategory.SPACE_USAGE) {
                            databaseOnly = true;
                            for (final Object entry : breakdown.entries) {
                                if (!DatabaseKeys.KEYS.contains(((BreakdownEntry) entry).key)) {
                                    databaseOnly = false;
                                    break;
                                }
                            }
                        }
                        int title;
                        if (databaseOnly) {
                            title = R.string.admin_server_breakdown_database;
                        }
                        else {
                            // Category ordinals 0 to 4 map to language, server, source, software
                            // and space-usage titles; any other ordinal goes to
                            // noWhenBranchMatched, and if that call returns, combine returns null
                            // instead of the unit.
                            switch (category.ordinal()) {
                                case 0: {
                                    title = R.string.admin_server_breakdown_languages;
                                    break;
                                }
                                case 1: {
                                    title = R.string.admin_server_breakdown_servers;
                                    break;
                                }
                                case 2: {
                                    title = R.string.admin_server_breakdown_sources;
                                    break;
                                }
                                case 3: {
                                    title = R.string.admin_server_breakdown_software;
                                    break;
                                }
                                case 4: {
                                    title = R.string.admin_server_breakdown_space_usage;
                                    break;
                                }
                                default: {
                                    TypeDispatcher.noWhenBranchMatched();
                                    return null;
                                }
                            }
                        }
                        // The two flags go to the breakdown item, marking space usage separately
                        // from language and source breakdowns.
                        final boolean spaceUsage = category == AdminDataCategory.SPACE_USAGE;
                        final boolean languagesOrSources = category == AdminDataCategory.LANGUAGES || category == AdminDataCategory.SOURCES;
                        items.add(new BreakdownItem(breakdown, title, spaceUsage, languagesOrSources));
                    }
                    if (!labeledMetrics.isEmpty()) {
                        boolean anyPositive = false;
                        for (final Object next : labeledMetrics) {
                            if (((AdminMetric) next).total > 0L) {
                                anyPositive = true;
                                break;
                            }
                        }
                        // The visibility breakdown is added only when some labeled metric has a
                        // positive total; if all are zero, e.g. every total is 0, no item appears.
                        if (anyPositive) {
                            final Iterable sorted = CollectionUtils.sortedWith(labeledMetrics, new MetricComparator((byte) 16));
                            final ArrayList visibilityEntries = new ArrayList<>(CollectionUtils2.sizeOrDefault(sorted, 10));
                            for (final Object next : sorted) {
                                final AdminMetric adminMetric = (AdminMetric) next;
                                final String name = adminMetric.key.name();
                                final String string = adminDashboardActivity.getString(MetricLabels.labelFor(adminMetric.key));
                                // Each entry keeps the metric key's enum name as its key and the
                                // localized label as its display text, with the total as its
                                // value.
                                visibilityEntries.add(new BreakdownEntry(adminMetric.total, name, string, null));
                            }
                            // The visibility entries are wrapped in a breakdown tagged as the
                            // software category but titled as visibility, with flags false and
                            // true.
                            items.add(new BreakdownItem(new BreakdownData(AdminDataCategory.SOFTWARE, visibilityEntries), R.string.admin_server_breakdown_visibility, false, true));
                        }
                    }
                    ServerHealth health = data.health;
                    if (health != null) {
                        // A health record whose six fields are all null is treated as absent, so
                        // neither the health title nor the health item is added.
                        if (health.cpuModel == null && health.cpuCores == null && health.memoryTotal == null && health.diskTotal == null && health.nodeVersion == null
                                && health.databaseVersion == null) {
                            health = null;
                        }
                        if (health != null) {
                            items.add(new Title(R.string.admin_server_health_title));
                            items.add(new HealthItem(health));
                        }
                    }
                    // The queue section, a title followed by the queues item, appears only when
                    // the data lists at least one queue.
                    if (!queues.isEmpty()) {
                        items.add(new Title(R.string.admin_server_queues_title));
                        items.add(new QueuesItem(queues));
                    }
                    final List built = AppUtils.freezeBuilder(items);
                    // A built list of one item holds only the summary, so the list is cleared and
                    // the empty illustration and message are shown instead.
                    if (built.size() <= 1) {
                        adapter.submitList(java.util.Collections.EMPTY_LIST);
                        final BackgroundMessageView messageView = adminDashboardActivity.getBinding().messageView;
                        messageView.show(R.drawable.elephant_friend_empty, R.string.admin_server_dashboard_empty, null);
                        adminDashboardActivity.getBinding().messageView.setVisibility(0);
                    }
                    else {
                        // Otherwise the message view is hidden before the built list is submitted
                        // to the adapter.
                        adminDashboardActivity.getBinding().messageView.setVisibility(8);
                        adapter.submitList(built);
                    }
                }
                return unit;
            }
            // Kind 2 moved out to EmojiEditorStateAction.
            // Kind 3 moved out to EmojiProblemsAction.
            // Kind 4 moved out to SettingsStateAction.
            default: {
                // Any kind other than 0 or 1 lands here, so p1 must be a Set and the receiver a
                // trends activity or the casts throw.
                final Set set = (Set) p1;
                final AdminTrendsActivity adminTrendsActivity = (AdminTrendsActivity) target;
                adminTrendsActivity.showTrends(set);
                return unit;
            }
        }
    }
}
