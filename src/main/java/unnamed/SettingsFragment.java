package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import social.ree.chudsky.R;

/**
 * The notifications page of the active account: notifications on or off and their sound
 * (SettingsPreferenceHandler kinds 1 and 2, which update the push registration), the kinds notified
 * and their alerts (kinds 3 and 4: applyPreference), whom they come from (PreferenceChangeListener2
 * kinds 0 to 2: only accounts followed, only followers, at least a follower count) and the
 * system's notification settings (the handler's click).
 */
public final class SettingsFragment extends NotificationPreferencesFragment {
    /** The kinds notified: each the account flag's column, its row's key, and its title. */
    public static final List PAIRS = Arrays.asList(
            new Pair("notificationsMentioned", R.string.notifications_filter_mentions),
            new Pair("notificationsFollowed", R.string.notifications_filter_follows),
            new Pair("notificationsFollowRequested", R.string.notifications_filter_follow_requests),
            new Pair("notificationsReblogged", R.string.notifications_filter_boosts),
            new Pair("notificationsFavorited", R.string.notifications_filter_favourites),
            new Pair("notificationsPolls", R.string.notifications_filter_polls),
            new Pair("notificationsSubscriptions", R.string.notifications_filter_posts));
    /** The alerts: each the account flag's column and its title. */
    public static final List ITEMS = Arrays.asList(
            new Pair("notificationVibration", R.string.pref_title_notification_vibration),
            new Pair("notificationLight", R.string.pref_title_notification_light));

    @Override
    public final SettingsItem parseSettingsPage() {
        return SettingsItem.NOTIFICATIONS;
    }

    /** The account the page sets (PreferenceChangeListener2's name for it). */
    public final AccountManager accountManager() {
        return getAccountManager();
    }

    /** The Mastodon API the push registration is updated with. */
    public final ApiService getSettings() {
        return (ApiService) ThemeUtils.getKoinScope(this).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
    }

    /** Opens the given screens, the last on top. */
    public final void launchIntents(Intent[] intents) {
        requireContext().startActivities(intents);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Account account = getAccountManager().activeAccount;
        if (account == null) return;
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        PreferenceWrapper screenWrapper = new PreferenceWrapper(screen, (byte) 2);
        setPreferenceScreen(screen);

        SwitchPreferenceCompat enabled = newSwitch(context, "notificationsEnabled", R.string.pref_title_notifications_enabled, account.notificationsEnabled);
        enabled.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, context, (byte) 1));
        screenWrapper.add(enabled);

        PreferenceWrapper kinds = new PreferenceWrapper(ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.pref_title_notification_filters, null), (byte) 3);
        for (Object entry : PAIRS) {
            Pair pair = (Pair) entry;
            SwitchPreferenceCompat row = newSwitch(context, (String) pair.getFirst(), (Integer) pair.getSecond(), flag(account, (String) pair.getFirst()));
            row.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, context, (byte) 3));
            kinds.add(row);
        }

        SwitchPreferenceCompat hideAdmin = newSwitch(context, "notificationsHideAdmin", R.string.pref_title_notifications_hide_admin,
                NotificationTypeJson.parseNotificationTypes(account.notificationTypes).containsAll(TOGGLED_TYPES));
        hideAdmin.setOnPreferenceChangeListener(new MediaMenuHandler(this));
        kinds.add(hideAdmin);

        PreferenceWrapper alerts = new PreferenceWrapper(ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.pref_title_notification_alerts, null), (byte) 3);
        SwitchPreferenceCompat sound = newSwitch(context, "notificationSound", R.string.pref_title_notification_sound, account.notificationSound);
        sound.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, context, (byte) 2));
        alerts.add(sound);
        for (Object entry : ITEMS) {
            Pair pair = (Pair) entry;
            SwitchPreferenceCompat row = newSwitch(context, (String) pair.getFirst(), (Integer) pair.getSecond(), flag(account, (String) pair.getFirst()));
            row.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, context, (byte) 4));
            alerts.add(row);
        }

        PreferenceCategory sendersCategory = ViewHelpers.createPreferenceCategory(context, null, screenWrapper, R.string.pref_title_notification_senders, null);
        PreferenceWrapper senders = new PreferenceWrapper(sendersCategory, (byte) 3);
        Ref.ObjectRef client = new Ref.ObjectRef();
        client.element = sendersCategory;
        SwitchPreferenceCompat following = newSwitch(context, "notificationsOnlyFollowing", R.string.pref_title_notifications_only_following, account.filterFollows);
        following.setOnPreferenceChangeListener(new PreferenceChangeListener2(this, client, (byte) 0));
        senders.add(following);
        SwitchPreferenceCompat followers = newSwitch(context, "notificationsOnlyFollowers", R.string.pref_title_notifications_only_followers, account.filterFollowers);
        followers.setOnPreferenceChangeListener(new PreferenceChangeListener2(this, client, (byte) 1));
        senders.add(followers);
        EditTextPreference minFollowers = new EditTextPreference(context);
        minFollowers.setKey("notificationsMinFollowers");
        minFollowers.setPersistent(false);
        minFollowers.setTitle(R.string.pref_title_notifications_min_followers);
        minFollowers.setText(String.valueOf(account.minFollowers));
        minFollowers.setSummaryProvider(row -> ((EditTextPreference) row).getText());
        minFollowers.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER));
        minFollowers.setOnPreferenceChangeListener(new PreferenceChangeListener2(this, client, (byte) 2));
        senders.add(minFollowers);
        refreshPreference(this, client);

        Preference system = new Preference(context, null);
        system.setKey("notificationSystemSettings");
        system.setTitle(R.string.pref_title_notification_system_settings);
        system.setOnPreferenceClickListener(new SettingsPreferenceHandler(this, context, (byte) 0));
        screenWrapper.add(system);
    }

    private static SwitchPreferenceCompat newSwitch(Context context, String key, int title, boolean checked) {
        SwitchPreferenceCompat row = new SwitchPreferenceCompat(context);
        row.setKey(key);
        row.setPersistent(false);
        row.setTitle(title);
        row.setChecked(checked);
        return row;
    }

    /** The active account's notification flag of the column key (PAIRS and ITEMS). */
    private static boolean flag(Account account, String key) {
        switch (key) {
            case "notificationsMentioned": return account.notificationsMentioned;
            case "notificationsFollowed": return account.notificationsFollowed;
            case "notificationsFollowRequested": return account.notificationsFollowRequested;
            case "notificationsReblogged": return account.notificationsReblogged;
            case "notificationsFavorited": return account.notificationsFavorited;
            case "notificationsPolls": return account.notificationsPolls;
            case "notificationsSubscriptions": return account.notificationsSubscriptions;
            case "notificationVibration": return account.notificationVibration;
            case "notificationLight": return account.notificationLight;
            default: throw new IllegalArgumentException("No notification flag " + key);
        }
    }

    /** Stores the switched notification flag of the row's key on the active account. */
    public static void applyPreference(SettingsFragment fragment, Context context, String key, Object value) {
        Account account = fragment.getAccountManager().activeAccount;
        if (account == null) return;
        boolean on = (Boolean) value;
        switch (key) {
            case "notificationsMentioned": account.notificationsMentioned = on; break;
            case "notificationsFollowed": account.notificationsFollowed = on; break;
            case "notificationsFollowRequested": account.notificationsFollowRequested = on; break;
            case "notificationsReblogged": account.notificationsReblogged = on; break;
            case "notificationsFavorited": account.notificationsFavorited = on; break;
            case "notificationsPolls": account.notificationsPolls = on; break;
            case "notificationsSubscriptions": account.notificationsSubscriptions = on; break;
            case "notificationVibration": account.notificationVibration = on; break;
            case "notificationLight": account.notificationLight = on; break;
            default: throw new IllegalArgumentException("No notification flag " + key);
        }
        fragment.getAccountManager().updateAccount(account);
    }

    /** The senders category (client) says whom notifications come from, as the account now has it. */
    public static void refreshPreference(SettingsFragment fragment, Ref.ObjectRef client) {
        Preference category = (Preference) client.element;
        Account account = fragment.getAccountManager().activeAccount;
        if (category == null || account == null) return;
        List<String> criteria = new ArrayList<>();
        if (account.filterFollows) criteria.add(fragment.getString(R.string.pref_title_notifications_only_following));
        if (account.filterFollowers) criteria.add(fragment.getString(R.string.pref_title_notifications_only_followers));
        if (account.minFollowers > 0) criteria.add(fragment.getString(R.string.notifications_senders_min_followers, account.minFollowers));
        category.setSummary(criteria.isEmpty() ? fragment.getString(R.string.notifications_senders_anyone) : String.join(", ", criteria));
    }
}
