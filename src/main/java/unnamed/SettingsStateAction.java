/*
 * Renders a SettingsState into AdminSettingsActivity each time combine is called with it. It first
 * chooses between the first-load progress bar, the swipe-refresh spinner and an error view with a
 * retry. It then rebuilds the refusal and read-only banners only when their message or
 * configuration source changes, and rebuilds the settings list only when the state's version
 * differs from the one last drawn. The activity fields sessionHelper and selectedIndex hold those
 * last-drawn keys, so repeated calls with the same state redraw nothing. Settings are placed under
 * SettingsSection headings in section order, and settings no section lists come after all
 * sections.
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
 * AdminScreenAction's kind 4, moved out of that merged action: the server settings' state shown: the refresh and loading views, the error, the read-only banners and the settings grouped in their sections.
 */
public final class SettingsStateAction extends FunctionBase implements BinaryOperation {
    /**
     * The arguments go unchanged to FunctionBase; receiver must be the AdminSettingsActivity that
     * combine casts it to.
     */
    public SettingsStateAction(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /**
     * p1 must be a SettingsState and p2 is not read. Returns the unit object on normal paths, and
     * null only for an unhandled source ordinal or a missing heading view.
     */
    @Override
    public final Object combine(final Object p1, final Object p2) {
        final Object unit = UnitObject.INSTANCE;
        final Object target = this.receiver;
        final SettingsState settingsState = (SettingsState) p1;
        final AdminSettingsActivity adminSettingsActivity = (AdminSettingsActivity) target;
        final SwipeRefreshLayout swipeRefresh = adminSettingsActivity.getBinding().swipeRefresh;
        final boolean loading = settingsState.loading;
        final List settings = settingsState.items;
        // The refresh spinner shows only for a reload over loaded settings, and the centred
        // progress bar only for the first load. For example, loading=true with items=null makes
        // the progress bar visible (0) with no refresh, while loading=true with items does the
        // reverse.
        swipeRefresh.setRefreshing(loading && settings != null);
        adminSettingsActivity.getBinding().progressBar.setVisibility(settingsState.loading && settings == null ? 0 : 8);
        final ReportError error = settingsState.error;
        // A failure replaces the content only when nothing has loaded yet; if settings are
        // present, the error is not shown here and the old settings stay.
        if (error != null && settings == null) {
            adminSettingsActivity.getBinding().swipeRefresh.setVisibility(8);
            // The retry callback asks the view model to refresh; the returned unit satisfies the
            // callback's function type.
            adminSettingsActivity.setupMessageView(adminSettingsActivity.getBinding().messageView, error, () -> {
                adminSettingsActivity.getViewModel().refresh();
                return UnitObject.INSTANCE;
            });
            return unit;
        }
        // Hidden on every non-error call, which is why the empty message is shown again at the end
        // even when the list is not rebuilt.
        adminSettingsActivity.getBinding().messageView.setVisibility(8);
        adminSettingsActivity.getBinding().swipeRefresh.setVisibility(0);
        final String refusal = settingsState.message;
        // Before the first load this stays empty, so no read-only source is found and no lock
        // banner appears.
        List allSettings = java.util.Collections.EMPTY_LIST;
        if (settings != null) {
            allSettings = settings;
        }
        // First configuration source reported by any setting
        ConfigSource source = null;
        // Takes the first non-null readOnlySource in load order; later settings with a different
        // source do not change the banner.
        for (final Object next : allSettings) {
            source = ((SettingsItem2) next).readOnlySource;
            if (source != null) {
                break;
            }
        }
        // The pair compares both values, so banners are torn down and rebuilt only when the
        // refusal text or the source changes, not on every state emission.
        final Pair bannerKey = new Pair(refusal, source);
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
                // True only if every loaded setting reports a source; a single setting without one
                // switches the title to the read_only_some form.
                boolean allFromSource = true;
                for (final Object next : allSettings) {
                    if (((SettingsItem2) next).readOnlySource == null) {
                        allFromSource = false;
                        break;
                    }
                }
                String command;
                // Ordinals 0 and 1 are the only handled sources, and each picks the command text
                // shown to the admin; any other ordinal ends the call with null.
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
                        Assertions.unreachable();
                        return null;
                    }
                }
                int explanation;
                // Picks the explanation for the same ordinal as the command, so text and command
                // always belong together.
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
                        Assertions.unreachable();
                        return null;
                    }
                }
                final String string = adminSettingsActivity.getString(explanation);
                // The body is the explanation, a blank line, then the command. length marks where
                // the command starts, so only the command gets the monospace span. Flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not styled.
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
                // The banner's button copies the bare command, without the explanation, through
                // CopyTextAction kind 24.
                BadgeFactory.addBanner(banners2, gmd_lock, color2, title, builder,
                        adminSettingsActivity.getString(R.string.admin_server_settings_copy_command),
                        new CopyTextAction(adminSettingsActivity, command, (byte) 24));
            }
        }
        if (settings != null) {
            // selectedIndex holds the version last drawn. The container is rebuilt only when the
            // state's version differs, so a state that changes only loading or message leaves the
            // drawn items untouched.
            final int renderedVersion = adminSettingsActivity.selectedIndex;
            final int version = settingsState.version;
            if (renderedVersion != version) {
                adminSettingsActivity.selectedIndex = version;
                adminSettingsActivity.getBinding().settingsContainer.removeAllViews();
                // The activity's view lists are cleared together with the container so they never
                // refer to removed views.
                adminSettingsActivity.textViews.clear();
                adminSettingsActivity.imageViews.clear();
                // An empty list shows the empty message and skips the section work; the version is
                // already recorded, so the next call with this version takes the final branch
                // instead.
                if (settings.isEmpty()) {
                    adminSettingsActivity.getBinding().messageView
                            .show(R.drawable.elephant_friend_empty, R.string.admin_server_settings_empty,
                            null);
                    adminSettingsActivity.getBinding().messageView.setVisibility(0);
                    return unit;
                }
                final LayoutInflater inflater = LayoutInflater.from(adminSettingsActivity);
                final int capacity = MapUtils.capacityFor(CollectionUtils2.sizeOrDefault(settings, 10));
                // Indexes settings by key in load order; if two settings share a key, only the
                // later one appears under its section.
                final LinkedHashMap settingsByKey = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
                for (final Object next : settings) {
                    settingsByKey.put(((SettingsItem2) next).key, next);
                }
                final List sections = SettingsSection.ENTRIES;
                final ArrayList groups = new ArrayList<>(CollectionUtils2.sizeOrDefault(sections, 10));
                for (final Object next : sections) {
                    final SettingsSection section = (SettingsSection) next;
                    final ArrayList sectionSettings = new ArrayList<>();
                    // Settings follow the section's key order, not load order, and keys with no
                    // loaded setting are skipped.
                    for (final Object key : section.keys) {
                        final SettingsItem2 setting = (SettingsItem2) settingsByKey.get((AdminCategory) key);
                        if (setting != null) {
                            sectionSettings.add(setting);
                        }
                    }
                    // Every section is paired, even with an empty list; empty sections are
                    // filtered out when drawing.
                    groups.add(new Pair(section, sectionSettings));
                }
                // Settings that belong to no section are added after all sections
                final ArrayList ungrouped = new ArrayList<>();
                // A setting is ungrouped when no section lists its key; the labelled continue
                // moves on to the next setting as soon as one section claims it.
                outer:
                for (final Object next : settings) {
                    final SettingsItem2 setting = (SettingsItem2) next;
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
                    // A section with no loaded settings gets no heading.
                    if (!sectionSettings.isEmpty()) {
                        // Inflated with attachToRoot false, so the container's layout params apply
                        // but the view is added explicitly after its text is set.
                        final View view = inflater.inflate(R.layout.item_admin_setting_heading,
                                adminSettingsActivity.getBinding().settingsContainer, false);
                        if (view == null) {
                            ViewBindingErrors.missingView("rootView");
                            return null;
                        }
                        final TextView heading = (AdminSectionTitle) view;
                        heading.setText(section.titleRes);
                        adminSettingsActivity.getBinding().settingsContainer.addView(heading);
                        for (final Object setting : sectionSettings) {
                            adminSettingsActivity.addSettingItem((SettingsItem2) setting);
                        }
                    }
                }
                // Ungrouped settings follow the last section, without a heading, in load order.
                for (final Object next : ungrouped) {
                    adminSettingsActivity.addSettingItem((SettingsItem2) next);
                }
                return unit;
            }
            // If the version matches the one drawn, nothing is rebuilt, but the empty message
            // hidden earlier in this call is shown again.
            if (settings.isEmpty()) {
                adminSettingsActivity.getBinding().messageView
                        .show(R.drawable.elephant_friend_empty, R.string.admin_server_settings_empty,
                        null);
                adminSettingsActivity.getBinding().messageView.setVisibility(0);
            }
        }
        return unit;
    }
}
