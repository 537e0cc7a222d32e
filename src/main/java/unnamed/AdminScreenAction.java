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
 * UnitResult.INSTANCE.
 */
public final class AdminScreenAction extends FunctionBase implements BinaryOperation {
    public final byte kind;

    public AdminScreenAction(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags, final byte kind) {
        this.kind = kind;
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object combine(final Object p1, final Object p2) {
        final Object unit = UnitResult.INSTANCE;
        final Object target = this.receiver;
        switch (this.kind) {
            case 0: {
                final AnnouncementChoice announcementChoice = (AnnouncementChoice) p1;
                final AdminAnnouncementEditActivity adminAnnouncementEditActivity = (AdminAnnouncementEditActivity) target;
                adminAnnouncementEditActivity.renderState(announcementChoice);
                return unit;
            }
            case 1: {
                final DashboardState state = (DashboardState) p1;
                final AdminDashboardActivity adminDashboardActivity = (AdminDashboardActivity) target;
                final ItemAdapter adapter = adminDashboardActivity.adapter;
                final SwipeRefreshLayout swipeRefresh = adminDashboardActivity.getBinding().swipeRefresh;
                final boolean refreshing = state.refreshing;
                final AdminServerData data = state.data;
                final DashboardPeriod period = state.period;
                final boolean hasPeriod = state.hasPeriod;
                swipeRefresh.setRefreshing(refreshing);
                final View progress = adminDashboardActivity.getBinding().progress;
                final boolean loading = state.loading;
                // Visibility values 0 and 8 are View.VISIBLE and View.GONE, so hidden views take
                // up no space.
                progress.setVisibility(loading ? 0 : 8);
                // The summary view is shown only when a period is selected and data is present.
                adminDashboardActivity.getBinding().summary.setVisibility(hasPeriod && data != null ? 0 : 8);
                final ChipGroup periodChips = adminDashboardActivity.getBinding().periodChips;
                // The chips and their listener are created only on the first render, while the
                // group is still empty. Later renders reuse them and only sync the checked state.
                if (periodChips.getChildCount() == 0) {
                    final LayoutInflater inflater = LayoutInflater.from(adminDashboardActivity);
                    for (final Object entry : DashboardPeriod.ENTRIES) {
                        final DashboardPeriod dashboardPeriod = (DashboardPeriod) entry;
                        final View inflate = inflater.inflate(R.layout.item_admin_filter_chip, periodChips, false);
                        final Chip chip = (Chip) inflate;
                        chip.setId(View.generateViewId());
                        chip.setTag(dashboardPeriod);
                        final Resources resources = adminDashboardActivity.getResources();
                        final byte chipDays = dashboardPeriod.days;
                        // The chip's day count is used both to choose the plural form and as the
                        // format argument.
                        chip.setText(resources.getQuantityString(R.plurals.admin_server_dashboard_period, chipDays, new Object[] { (int) chipDays }));
                        periodChips.addView(chip);
                    }
                    periodChips.setOnCheckedStateChangeListener(new PeriodSelectedListener(adminDashboardActivity));
                }
                for (int childCount = periodChips.getChildCount(), i = 0; i < childCount; ++i) {
                    final View child = periodChips.getChildAt(i);
                    final Chip chip2 = (Chip) child;
                    // Only chips whose checked state disagrees with state.period are touched. The
                    // period is matched by identity against the chip's tag.
                    if (chip2.getTag() == period != chip2.isChecked()) {
                        chip2.setChecked(chip2.getTag() == period);
                    }
                }
                final LoadError error = state.error;
                // While loading, the message view is hidden but the adapter keeps its current
                // list.
                if (loading) {
                    adminDashboardActivity.getBinding().messageView.setVisibility(8);
                }
                else if (data == null && error != null) {
                    adapter.submitList(Lists.EMPTY);
                    adminDashboardActivity.setupMessageView(adminDashboardActivity.getBinding().messageView, error, new RetryCallback(adminDashboardActivity, (byte) 3));
                }
                else if (data != null) {
                    final Date start = state.start;
                    final Date end = state.end;
                    String summary;
                    // Without a period or both range ends, the summary falls back to the totals
                    // text.
                    if (hasPeriod && start != null && end != null) {
                        // One millisecond is added to the end because formatDateRange treats its
                        // end bound as exclusive. This keeps the stored end instant inside the
                        // range.
                        final String formatDateRange = DateUtils.formatDateRange(adminDashboardActivity, start.getTime(), end.getTime() + 1L, 65556);
                        final DashboardPeriod actualPeriod = state.actualPeriod;
                        byte days;
                        // The period the data actually covers takes precedence over the requested
                        // period for the summary's day count.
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
                    final ItemBuffer items = AppUtils.createBuffer();
                    items.add(new SummaryItem(summary));
                    final ArrayList labeledMetrics = new ArrayList<>();
                    final ArrayList otherMetrics = new ArrayList<>();
                    // Metrics whose key is in LABELED_KEYS are held back for the visibility
                    // breakdown. All others become individual metric items, in server order.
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
                    for (final Object next : data.breakdowns) {
                        if (!((BreakdownData) next).entries.isEmpty()) {
                            nonEmptyBreakdowns.add(next);
                        }
                    }
                    // Breakdowns with no entries were dropped above. Because of that, a space
                    // usage breakdown reaching this point always has at least one entry, so
                    // databaseOnly cannot become true for an empty list.
                    for (final Object next : nonEmptyBreakdowns) {
                        final BreakdownData breakdown = (BreakdownData) next;
                        final AdminDataCategory category = breakdown.category;
                        // Space usage made up only of database entries gets the database title
                        boolean databaseOnly = false;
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
                                    Branches.unreachable();
                                    return null;
                                }
                            }
                        }
                        // The two flags passed on depend only on the category, even when the title
                        // was switched to the database one.
                        final boolean spaceUsage = category == AdminDataCategory.SPACE_USAGE;
                        final boolean languagesOrSources = category == AdminDataCategory.LANGUAGES || category == AdminDataCategory.SOURCES;
                        items.add(new BreakdownItem(breakdown, title, spaceUsage, languagesOrSources));
                    }
                    // Labeled metrics are merged into one visibility breakdown rather than shown
                    // one by one. If every total is zero or less, the whole group is left out, so
                    // an all-zero chart is never shown.
                    if (!labeledMetrics.isEmpty()) {
                        boolean anyPositive = false;
                        for (final Object next : labeledMetrics) {
                            if (((AdminMetric) next).total > 0L) {
                                anyPositive = true;
                                break;
                            }
                        }
                        if (anyPositive) {
                            // The sorted metrics become breakdown entries that use the metric
                            // key's name and its localized label.
                            final Iterable sorted = CollectionUtils.sortedWith(labeledMetrics, new MetricComparator((byte) 16));
                            final ArrayList visibilityEntries = new ArrayList<>(CollectionUtils2.sizeOrDefault(sorted, 10));
                            for (final Object next : sorted) {
                                final AdminMetric adminMetric = (AdminMetric) next;
                                final String name = adminMetric.key.name();
                                final String string = adminDashboardActivity.getString(MetricLabels.labelFor(adminMetric.key));
                                visibilityEntries.add(new BreakdownEntry(adminMetric.total, name, string, null));
                            }
                            items.add(new BreakdownItem(new BreakdownData(AdminDataCategory.SOFTWARE, visibilityEntries), R.string.admin_server_breakdown_visibility, false, true));
                        }
                    }
                    ServerHealth health = data.health;
                    if (health != null) {
                        // A health object whose fields are all null is treated as absent, so no
                        // empty health section gets a title.
                        if (health.cpuModel == null && health.cpuCores == null && health.memoryTotal == null && health.diskTotal == null && health.nodeVersion == null
                                && health.databaseVersion == null) {
                            health = null;
                        }
                        if (health != null) {
                            items.add(new Title(R.string.admin_server_health_title));
                            items.add(new HealthItem(health));
                        }
                    }
                    // The queues section is added only when the server reported at least one
                    // queue.
                    if (!queues.isEmpty()) {
                        items.add(new Title(R.string.admin_server_queues_title));
                        items.add(new QueuesItem(queues));
                    }
                    final ItemList built = AppUtils.freezeBuilder(items);
                    // The summary item is always added first, so a size of one means no metric,
                    // breakdown, health or queue made it in. That case shows the empty message
                    // instead of a list holding only the summary.
                    if (built.sizeOf() <= 1) {
                        adapter.submitList(Lists.EMPTY);
                        final BackgroundMessageView messageView = adminDashboardActivity.getBinding().messageView;
                        messageView.show(R.drawable.elephant_friend_empty, R.string.admin_server_dashboard_empty, null);
                        adminDashboardActivity.getBinding().messageView.setVisibility(0);
                    }
                    else {
                        adminDashboardActivity.getBinding().messageView.setVisibility(8);
                        adapter.submitList(built);
                    }
                }
                return unit;
            }
            case 2: {
                final EmojiEditorState editorState = (EmojiEditorState) p1;
                final AdminEmojiEditActivity emojiEditActivity = (AdminEmojiEditActivity) target;
                final Set capabilities = editorState.capabilities;
                final AdminEmoji editingEmoji = emojiEditActivity.getViewModel().editingEmoji;
                emojiEditActivity.getBinding().imageButton.setVisibility(emojiEditActivity.getViewModel().canChangeImage() ? 0 : 8);
                // When an existing emoji's image cannot be changed, the fixed-image text replaces
                // the hint. Otherwise the hint is refreshed only when there is no image error, so
                // a shown error message is not overwritten.
                if (editingEmoji != null && !emojiEditActivity.getViewModel().canChangeImage()) {
                    emojiEditActivity.getBinding().imageStatus.setText(R.string.admin_server_emoji_image_fixed);
                }
                else if (((Map) ((StateValue) emojiEditActivity.getViewModel().errors.flow).getValue()).get(EmojiField.IMAGE) == null) {
                    emojiEditActivity.updateImageHint(editorState);
                }
                if (editingEmoji != null) {
                    emojiEditActivity.getBinding().imageButton.setText(R.string.admin_server_emoji_replace_image);
                    // The shortcode is editable only for an existing emoji when RENAME is
                    // supported. A new emoji leaves the input as it is.
                    final boolean canRename = capabilities.contains(EmojiCapability.RENAME);
                    emojiEditActivity.getBinding().shortcodeInput.setEnabled(canRename);
                    emojiEditActivity.getBinding().shortcodeLayout
                            .setHelperText(canRename ? emojiEditActivity.getString(R.string.admin_server_emoji_shortcode_hint)
                            : emojiEditActivity.getString(R.string.admin_server_emoji_shortcode_fixed));
                }
                // CATEGORY_REQUIRED relabels the category field as a pack, changing both its hint
                // and its helper text.
                final boolean categoryRequired = capabilities.contains(EmojiCapability.CATEGORY_REQUIRED);
                emojiEditActivity.getBinding().categoryLayout
                        .setHint(emojiEditActivity.getString(categoryRequired ? R.string.admin_server_emoji_pack
                        : R.string.admin_server_emoji_category));
                emojiEditActivity.getBinding().categoryLayout
                        .setHelperText(emojiEditActivity.getString(categoryRequired ? R.string.admin_server_emoji_pack_hint
                        : R.string.admin_server_emoji_category_hint));
                emojiEditActivity.getBinding().categoryInput.setSimpleItems((String[]) editorState.categories.toArray(new String[0]));
                emojiEditActivity.getBinding().aliasesLayout.setVisibility(capabilities.contains(EmojiCapability.ALIASES) ? 0 : 8);
                emojiEditActivity.getBinding().licenseLayout.setVisibility(capabilities.contains(EmojiCapability.LICENSE) ? 0 : 8);
                emojiEditActivity.getBinding().sensitiveSwitch.setVisibility(capabilities.contains(EmojiCapability.SENSITIVE) ? 0 : 8);
                // Each label copies its switch's visibility, so the two always appear and
                // disappear together.
                emojiEditActivity.getBinding().sensitiveLabel.setVisibility(emojiEditActivity.getBinding().sensitiveSwitch.getVisibility());
                emojiEditActivity.getBinding().localOnlySwitch.setVisibility(!capabilities.contains(EmojiCapability.LOCAL_ONLY) ? 8 : 0);
                emojiEditActivity.getBinding().localOnlyLabel.setVisibility(emojiEditActivity.getBinding().localOnlySwitch.getVisibility());
                return unit;
            }
            case 3: {
                final Map errors = (Map) p1;
                final AdminEmojiEditActivity emojiEditActivity = (AdminEmojiEditActivity) target;
                final EmojiValidationError emojiValidationError = (EmojiValidationError) errors.get(EmojiField.IMAGE);
                final InvalidValueError invalidValue = InvalidValueError.INSTANCE;
                // With no image error, the status goes back to the image hint while there is no
                // shortcode state. Otherwise it goes back to the preview.
                if (emojiValidationError == null) {
                    if (((StateValue) emojiEditActivity.getViewModel().shortcodeState.flow).getValue() == null) {
                        emojiEditActivity.updateImageHint((EmojiEditorState) ((StateValue) emojiEditActivity.getViewModel().state.flow).getValue());
                    }
                    else {
                        emojiEditActivity.updatePreview();
                    }
                }
                else {
                    final TextView imageStatus = emojiEditActivity.getBinding().imageStatus;
                    String s2;
                    if (emojiValidationError.equals(ImageMissingError.INSTANCE)) {
                        s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_required);
                    }
                    else if (emojiValidationError.equals(ImageUnreadableError.INSTANCE)) {
                        s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_unreadable);
                    }
                    else if (emojiValidationError.equals(invalidValue)) {
                        s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_type);
                    }
                    else if (emojiValidationError instanceof ImageTypeError) {
                        s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_type);
                    }
                    else {
                        if (!(emojiValidationError instanceof ImageTooLargeError)) {
                            Branches.unreachable();
                            return null;
                        }
                        final ImageTooLargeError imageTooLargeError = (ImageTooLargeError) emojiValidationError;
                        final Long size = imageTooLargeError.size;
                        final Long limit = imageTooLargeError.limit;
                        // The too-large text states both sizes when both are known, only the limit
                        // when only that is known, and a generic message otherwise. A known size
                        // with an unknown limit also gets the generic message.
                        if (size != null && limit != null) {
                            s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_too_large,
                                    Formatter.formatShortFileSize(emojiEditActivity, size),
                                    Formatter.formatShortFileSize(emojiEditActivity, limit));
                        }
                        else if (limit != null) {
                            s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_too_large_max,
                                    Formatter.formatShortFileSize(emojiEditActivity, limit));
                        }
                        else {
                            s2 = emojiEditActivity.getString(R.string.admin_server_emoji_image_too_large_unknown);
                        }
                    }
                    imageStatus.setText(s2);
                    // Only the error path sets the bad color here. Restoring the normal color is
                    // left to updateImageHint or updatePreview.
                    emojiEditActivity.getBinding().imageStatus.setTextColor(emojiEditActivity.getColor(R.color.admin_status_bad));
                }
                final TextInputLayout shortcodeLayout = emojiEditActivity.getBinding().shortcodeLayout;
                final EmojiValidationError shortcodeError = (EmojiValidationError) errors.get(EmojiField.SHORTCODE);
                // An invalid-value error shows the invalid text. Any other shortcode error is
                // reported as the field being required.
                shortcodeLayout.setError(shortcodeError != null
                        ? shortcodeError.equals(invalidValue) ? emojiEditActivity.getString(R.string.admin_server_emoji_shortcode_invalid)
                        : emojiEditActivity.getString(R.string.admin_server_emoji_shortcode_required) : null);
                // Any category error, whatever its kind, shows the pack-required text.
                emojiEditActivity.getBinding().categoryLayout
                        .setError((EmojiValidationError) errors.get(EmojiField.CATEGORY) != null
                        ? emojiEditActivity.getString(R.string.admin_server_emoji_pack_required) : null);
                return unit;
            }
            case 4: {
                final SettingsState settingsState = (SettingsState) p1;
                final AdminSettingsActivity adminSettingsActivity = (AdminSettingsActivity) target;
                final SwipeRefreshLayout swipeRefresh = adminSettingsActivity.getBinding().swipeRefresh;
                final boolean loading = settingsState.loading;
                final List settings = settingsState.settings;
                // The pull-to-refresh spinner runs only while reloading settings that are already
                // shown. The first load, with no settings yet, uses loadingView instead.
                swipeRefresh.setRefreshing(loading && settings != null);
                adminSettingsActivity.getBinding().loadingView.setVisibility(settingsState.loading && settings == null ? 0 : 8);
                final LoadError error = settingsState.error;
                // An error only replaces the content when there is nothing to show. With settings
                // already loaded, the error is ignored here and the list stays.
                if (error != null && settings == null) {
                    adminSettingsActivity.getBinding().swipeRefresh.setVisibility(8);
                    adminSettingsActivity.setupMessageView(adminSettingsActivity.getBinding().messageView, error, new SettingsRetryCallback(adminSettingsActivity, (byte) 1));
                    return unit;
                }
                adminSettingsActivity.getBinding().messageView.setVisibility(8);
                adminSettingsActivity.getBinding().swipeRefresh.setVisibility(0);
                final String refusal = settingsState.refusal;
                List allSettings = Lists.EMPTY;
                // A null settings list is treated as empty for the source scan and the banner
                // logic.
                if (settings != null) {
                    allSettings = settings;
                }
                // First configuration source reported by any setting
                ConfigSource source = null;
                for (final Object next : allSettings) {
                    source = ((AdminSetting) next).source;
                    if (source != null) {
                        break;
                    }
                }
                final Pair bannerKey = new Pair(refusal, source);
                // Banners are rebuilt only when the refusal text or the first config source
                // changes. Repeated states with the same pair keep the existing banner views
                // instead of removing and re-adding them.
                if (!bannerKey.equals(adminSettingsActivity.sessionHelper)) {
                    adminSettingsActivity.sessionHelper = bannerKey;
                    adminSettingsActivity.getBinding().banners.removeAllViews();
                    if (refusal != null) {
                        final LinearLayout banners = adminSettingsActivity.getBinding().banners;
                        final GoogleMaterial.Icon gmd_error = GoogleMaterial.Icon.gmd_error;
                        final int color = adminSettingsActivity.getColor(R.color.admin_status_bad);
                        final String string = adminSettingsActivity.getString(R.string.admin_server_settings_refused_title);
                        BadgeFactory.addBanner(banners, gmd_error, color, string, refusal, null, null);
                    }
                    if (source != null) {
                        // The title says all settings are read-only only when every setting has a
                        // source. A single setting without one switches it to the "some" wording.
                        boolean allFromSource = true;
                        for (final Object next : allSettings) {
                            if (((AdminSetting) next).source == null) {
                                allFromSource = false;
                                break;
                            }
                        }
                        String command;
                        switch (source.ordinal()) {
                            case 0: {
                                command = "config :pleroma, configurable_from_database: true\npleroma_ctl config migrate_to_db";
                                break;
                            }
                            case 1: {
                                command = "pleroma_ctl config migrate_to_db";
                                break;
                            }
                            default: {
                                Branches.unreachable();
                                return null;
                            }
                        }
                        int explanation;
                        switch (source.ordinal()) {
                            case 0: {
                                explanation = R.string.admin_server_settings_configured_in_files;
                                break;
                            }
                            case 1: {
                                explanation = R.string.admin_server_settings_not_in_database;
                                break;
                            }
                            default: {
                                Branches.unreachable();
                                return null;
                            }
                        }
                        final String string = adminSettingsActivity.getString(explanation);
                        // The explanation and the command are separated by a blank line. The
                        // monospace span starts at the command's offset, so only the command text
                        // is styled.
                        final SpannableStringBuilder builder = new SpannableStringBuilder(string);
                        builder.append("\n\n");
                        final int length = builder.length();
                        builder.append(command);
                        builder.setSpan(new TypefaceSpan("monospace"), length, builder.length(), 33);
                        final LinearLayout banners2 = adminSettingsActivity.getBinding().banners;
                        final GoogleMaterial.Icon gmd_lock = GoogleMaterial.Icon.gmd_lock;
                        final int color2 = adminSettingsActivity.getColor(R.color.admin_status_warning);
                        final String title = adminSettingsActivity.getString(allFromSource
                                ? R.string.admin_server_settings_read_only_all
                                : R.string.admin_server_settings_read_only_some);
                        // The copy action gets the bare command string, not the styled
                        // explanation.
                        BadgeFactory.addBanner(banners2, gmd_lock, color2, title, builder,
                                adminSettingsActivity.getString(R.string.admin_server_settings_copy_command),
                                new CopyTextAction(adminSettingsActivity, command, (byte) 24));
                    }
                }
                if (settings != null) {
                    final int renderedVersion = adminSettingsActivity.renderedVersion;
                    final int version = settingsState.version;
                    // The setting views are rebuilt only when the state's version differs from the
                    // last rendered one. The view and value maps are cleared together with the
                    // container, so no entry outlives its view.
                    if (renderedVersion != version) {
                        adminSettingsActivity.renderedVersion = version;
                        adminSettingsActivity.getBinding().settingsContainer.removeAllViews();
                        adminSettingsActivity.settingViews.clear();
                        adminSettingsActivity.settingValues.clear();
                        // On an empty list, the message view is shown again after it was hidden
                        // above. The early return skips building any sections.
                        if (settings.isEmpty()) {
                            adminSettingsActivity.getBinding().messageView
                                    .show(R.drawable.elephant_friend_empty, R.string.admin_server_settings_empty,
                                    null);
                            adminSettingsActivity.getBinding().messageView.setVisibility(0);
                            return unit;
                        }
                        final LayoutInflater inflater = LayoutInflater.from(adminSettingsActivity);
                        final int capacity = MapUtils.capacityFor(CollectionUtils2.sizeOrDefault(settings, 10));
                        // Settings are keyed by SettingKey in server order, with an initial
                        // capacity of at least 16. If two settings share a key, the later one
                        // replaces the earlier.
                        final LinkedHashMap settingsByKey = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                        for (final Object next : settings) {
                            settingsByKey.put(((AdminSetting) next).key, next);
                        }
                        // Sections follow SettingsSection.ENTRIES order. Within a section,
                        // settings follow the section's key order, not the server's, and keys the
                        // server did not send are skipped.
                        final List sections = SettingsSection.ENTRIES;
                        final ArrayList groups = new ArrayList<>(CollectionUtils2.sizeOrDefault(sections, 10));
                        for (final Object next : sections) {
                            final SettingsSection section = (SettingsSection) next;
                            final ArrayList sectionSettings = new ArrayList<>();
                            for (final Object key : section.keys) {
                                final AdminSetting setting = (AdminSetting) settingsByKey.get((SettingKey) key);
                                if (setting != null) {
                                    sectionSettings.add(setting);
                                }
                            }
                            groups.add(new Pair(section, sectionSettings));
                        }
                        // Settings that belong to no section are added after all sections
                        final ArrayList ungrouped = new ArrayList<>();
                        outer:
                        for (final Object next : settings) {
                            final AdminSetting setting = (AdminSetting) next;
                            final List allSections = SettingsSection.ENTRIES;
                            if (allSections == null || !allSections.isEmpty()) {
                                for (final Object section : allSections) {
                                    if (((SettingsSection) section).keys.contains(setting.key)) {
                                        continue outer;
                                    }
                                }
                            }
                            ungrouped.add(next);
                        }
                        for (final Object next : groups) {
                            final Pair group = (Pair) next;
                            final SettingsSection section = (SettingsSection) group.getFirst();
                            final List sectionSettings = (List) group.getSecond();
                            // A section with no matching settings gets no heading at all.
                            if (!sectionSettings.isEmpty()) {
                                final View view = inflater.inflate(R.layout.item_admin_setting_heading,
                                        adminSettingsActivity.getBinding().settingsContainer, false);
                                if (view == null) {
                                    BindingErrors.missingView("rootView");
                                    return null;
                                }
                                final TextView heading = (AdminSectionTitle) view;
                                heading.setText(section.titleRes);
                                adminSettingsActivity.getBinding().settingsContainer.addView(heading);
                                for (final Object setting : sectionSettings) {
                                    adminSettingsActivity.addSettingView((AdminSetting) setting);
                                }
                            }
                        }
                        for (final Object next : ungrouped) {
                            adminSettingsActivity.addSettingView((AdminSetting) next);
                        }
                        return unit;
                    }
                }
                return unit;
            }
            default: {
                final Set set = (Set) p1;
                final AdminTrendsActivity adminTrendsActivity = (AdminTrendsActivity) target;
                adminTrendsActivity.showTrends(set);
                return unit;
            }
        }
    }
}
