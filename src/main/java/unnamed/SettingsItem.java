package unnamed;

import androidx.fragment.app.Fragment;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import social.ree.chudsky.R;

/**
 * The settings screen's pages. The hub (SettingsFragment2) lists the pages that have a hubGroup,
 * grouped by it in this order, each with its title, summary, icon and colour; a page opens its
 * screen, a fragment, in the settings screen's page pane. A page with no hubGroup is opened from
 * another page. A PreferencesActivity intent names its
 * page by the constant's name (RequestBodies.createIntent).
 */
public enum SettingsItem {
    MEDIA(R.string.settings_media_title, R.string.settings_media_summary, GoogleMaterial.Icon.gmd_perm_media,
            R.color.settings_domain_timelines, 1, MediaPreferencesFragment.class),
    // The notifications page (SettingsPreferenceHandler's and PreferenceChangeListener2's SettingsFragment).
    NOTIFICATIONS(R.string.settings_notifications_title, R.string.settings_notifications_summary, GoogleMaterial.Icon.gmd_notifications,
            R.color.settings_domain_timelines, 1, SettingsFragment.class),
    // The posting page (PostExpiryPreferenceHandler's PostSettingsFragment).
    POSTING(R.string.settings_posting_title, R.string.settings_posting_summary, GoogleMaterial.Icon.gmd_edit,
            R.color.settings_domain_timelines, 1, PostSettingsFragment.class),
    TRANSLATION(R.string.settings_translation_title, R.string.settings_translation_summary, GoogleMaterial.Icon.gmd_translate,
            R.color.settings_domain_translation, 1, TranslationSettingsFragment.class),
    // The cache page (the first commit's CacheSettingsFragmentFactory is its constructor reference).
    // The federated emoji page (NewInstanceFactory is its constructor reference).
    FEDERATED_EMOJI(R.string.federated_emoji_title, R.string.federated_emoji_add_summary, GoogleMaterial.Icon.gmd_emoji_emotions,
            R.color.settings_domain_timelines, 1, FederatedEmojiSettingsFragment.class),
    CACHE(R.string.settings_cache_title, R.string.settings_cache_summary, GoogleMaterial.Icon.gmd_storage,
            R.color.settings_domain_timelines, 1, CacheSettingsFragment.class),
    TRANSFER_AND_CRASH(R.string.settings_transfer_and_crash_title, R.string.settings_transfer_and_crash_summary,
            GoogleMaterial.Icon.gmd_settings_backup_restore, R.color.settings_transfer_accent, 2, TransferAndCrashSettingsFragment.class),
    APP_UPDATES(R.string.app_updates_title, R.string.app_updates_check_summary, GoogleMaterial.Icon.gmd_system_update,
            R.color.settings_transfer_accent, 2, AppUpdatesPreferenceFragment.class),
    // Off the hub's groups: the hub's account row (key ACCOUNT) opens it.
    ACCOUNT(R.string.settings_account_title, R.string.settings_account_summary, GoogleMaterial.Icon.gmd_person,
            R.color.settings_text_secondary, null, AccountSettingsFragment.class),
    // Off the hub's groups: the account page's sessions and aliases rows open them.
    SESSIONS(R.string.account_settings_sessions, R.string.account_settings_sessions_summary, GoogleMaterial.Icon.gmd_devices,
            R.color.settings_text_secondary, null, AccountSettingsFragment2.class),
    ALIASES(R.string.account_settings_aliases, R.string.account_settings_aliases_summary, GoogleMaterial.Icon.gmd_link,
            R.color.settings_text_secondary, null, AliasSource.class),
    // No page: the hub opens AboutActivity for it.
    ABOUT(R.string.settings_about_title, R.string.settings_about_summary, GoogleMaterial.Icon.gmd_info,
            R.color.settings_text_secondary, 3, null);

    public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int titleRes;
    public final int summaryRes;
    public final GoogleMaterial.Icon icon;
    /** A colour resource: the hub row's icon colour. */
    public final int color;
    /** The hub's group; null leaves the page off the hub. */
    public final Integer hubGroup;
    /** The page's fragment; null for an entry that opens no page. */
    public final Class<? extends Fragment> screen;

    SettingsItem(int titleRes, int summaryRes, GoogleMaterial.Icon icon, int color, Integer hubGroup,
                 Class<? extends Fragment> screen) {
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
        this.icon = icon;
        this.color = color;
        this.hubGroup = hubGroup;
        this.screen = screen;
    }
}
