/*
 * Serves as one callback object for several screens, taking whatever roles the six interfaces
 * need. Three untyped slots hold its collaborators, and each method casts them to the types it
 * expects. A listener must therefore be built with objects that match the method it will receive;
 * a mismatch fails with ClassCastException at call time. Only onPreferenceChange and
 * onPreferenceClick read kind; the emoji, layout, summary and long-click methods ignore it.
 * Preference changes end by saving to the active account, the shared preferences or the server,
 * and some also emit a PreferenceChangedEvent.
 */
package unnamed;

import kotlin.Pair;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;

import com.fenbevex.tusky.entity.Notification;
import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.SwitchPreferenceCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;

/* Shared callback for several settings screens; kind selects which behaviour applies. */
public final class SettingsListener implements LayoutStrategy, ViewActionListener, PreferenceClickListener, PreferenceChangeListener, PreferenceSummaryProvider, EmojiSelectListener {
    /**
     * Picks the branch in onPreferenceChange (4, 6, 7, otherwise default) and in onPreferenceClick
     * (3, otherwise default).
     */
    public final byte kind;
    /**
     * What each slot holds depends on the method called. In onPreferenceClick's default branch,
     * for example, first is the fragment, second the string put into the message and third the
     * SearchQuery.
     */
    public final Object first;
    public final Object third;
    public final Object second;

    public SettingsListener(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind at 9, which onPreferenceClick sends to its end-session dialog branch. The String
     * goes in second and the SearchQuery in third, the reverse of the parameter order.
     */
    public SettingsListener(AccountSettingsFragment2 accountSettingsFragment2, SearchQuery searchQuery, String str) {
        this.kind = 9;
        this.first = accountSettingsFragment2;
        this.third = searchQuery;
        this.second = str;
    }

    @Override
    public void onEmojiSelected(String emoji, String variant) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.first;
        CursorRef cursorRef = (CursorRef) this.second;
        EmojiSelectListener listener = (EmojiSelectListener) this.third;
        Map map = EmojiVariants.variants;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is EMOJI_VARIANT_ plus the base emoji of the chosen variant, so picking another
        // variant of the same emoji overwrites one entry; apply queues the write rather than
        // blocking.
        editor.putString("EMOJI_VARIANT_".concat(EmojiVariants.baseEmoji(variant)), variant);
        editor.apply();
        // The dialog reference may still be null, in which case nothing is dismissed before the
        // choice is passed on to the wrapped listener.
        Dialog dialog = (AlertDialog) cursorRef.value;
        if (dialog != null) {
            dialog.dismiss();
        }
        listener.onEmojiSelected(emoji, variant);
    }

    @Override
    public final ComposeItemList create(int i, LayoutRequest layoutRequest, final int[] iArr) {
        GridLayoutHelper gridLayoutHelper = (GridLayoutHelper) this.first;
        String str = (String) this.second;
        final String str2 = (String) this.third;
        ComposeSource composeSource = Builders.builder();
        // Creates one ComposeItem per position up to layoutRequest.size, each given its own entry
        // of iArr, so iArr needs at least that many entries or indexing throws.
        for (int i2 = 0; i2 < layoutRequest.size; i2++) {
            composeSource.add(new ComposeItem(i, layoutRequest, i2, gridLayoutHelper, iArr[i2], str, str2));
        }
        return composeSource.build();
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        ArrayList<Pair> list = (ArrayList<Pair>) this.first;
        SettingsFragment settingsFragment = (SettingsFragment) this.second;
        MultiSelectListPreference multiSelectListRow = (MultiSelectListPreference) this.third;
        List list2 = SettingsFragment.ENTRIES;
        List<Pair> list3 = new ArrayList<>();
        // Keeps, in list order, the pairs whose notification type's presentation string is among
        // the values currently checked in the multi-select row.
        for (Pair query : list) {
            Notification.Type type = (Notification.Type) query.getFirst();
            if (multiSelectListRow.getValues().contains(type.getPresentation())) {
                list3.add(query);
            }
        }
        // With nothing checked, the summary is the fixed none string instead of an empty join.
        if (list3.isEmpty()) {
            return settingsFragment.getString(R.string.pref_summary_notification_alert_on_their_own_none);
        }
        return CollectionUtils.joinToString(list3, null, null, null, new FragmentCallback(settingsFragment, (byte) 17), 31);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (this.kind) {
            case 4:
                SettingsFragment settingsFragment = (SettingsFragment) this.first;
                CursorRef cursorRef = (CursorRef) this.second;
                CursorRef cursorRef2 = (CursorRef) this.third;
                List list = SettingsFragment.ENTRIES;
                // valueOf throws IllegalArgumentException for a string that names no FilterPolicy
                // constant.
                FilterPolicy valueOf = FilterPolicy.valueOf((String) newValue);
                Account account = settingsFragment.getAccountManager().activeAccount;
                if (account != null) {
                    account.filterPolicy = valueOf;
                    settingsFragment.getAccountManager().saveAccount(account);
                }
                // The rows are updated even without an active account, so the screen shows the
                // choice though nothing was saved.
                SettingsFragment.updateFilterPolicyRows(cursorRef, cursorRef2, valueOf);
                return true;
            case 6:
                ListPreference listRow = (ListPreference) this.first;
                SettingsFragment settingsFragment2 = (SettingsFragment) this.second;
                Context context = (Context) this.third;
                List list2 = SettingsFragment.ENTRIES;
                String str = (String) newValue;
                SharedPreferences preferences = listRow.getPreferenceManager().getSharedPreferences();
                // The distributor is stored only when the manager has SharedPreferences; the rest
                // of this branch runs either way.
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("unifiedPushDistributor", str);
                    editor.apply();
                }
                Set distributors = UnifiedPushHelper.DISTRIBUTORS;
                AccountManager accountManager = settingsFragment2.getAccountManager();
                ArrayList accounts = accountManager.getAllAccounts();
                int size = accounts.size();
                // Switching distributor clears pushEnabled on every account that had it, saving
                // only those that changed, before updatePushRegistration runs.
                for (int i = 0; i < size; i++) {
                    Account account2 = (Account) accounts.get(i);
                    if (account2.pushEnabled) {
                        account2.pushEnabled = false;
                        accountManager.saveAccount(account2);
                    }
                }
                ChannelUtils.updatePushRegistration(context, settingsFragment2.getAccountManager(), settingsFragment2.getApi(), true);
                settingsFragment2.updateDistributor(str);
                return true;
            case 7:
                ServerCapabilities serverCapabilities = (ServerCapabilities) this.first;
                AccountPreferencesFragment preferencesFragment = (AccountPreferencesFragment) this.second;
                Preference preference2 = (ListPreference) this.third;
                MediaTypes mediaTypes = AccountPreferencesFragment.MEDIA_TYPES;
                String str2 = (String) newValue;
                // A server with this capability receives the language through
                // updateAccountPreferences. Otherwise the language is kept only on the active
                // local account, and skipped if no account is active.
                if (serverCapabilities.has(Capability.DEFAULT_POST_LANGUAGE)) {
                    AccountPreferencesFragment.updateAccountPreferences(preferencesFragment, null, null, str2, 3);
                } else {
                    Account account3 = preferencesFragment.getAccountManager().activeAccount;
                    if (account3 != null) {
                        account3.defaultPostLanguage = str2;
                        preferencesFragment.getAccountManager().saveAccount(account3);
                    }
                }
                EventHub hub = (EventHub) preferencesFragment.eventHub.getValue();
                // The event key comes from the row held in third, not from the preference
                // argument; requireNonNull throws if that row has no key.
                PreferenceChangedEvent event = new PreferenceChangedEvent(Objects.requireNonNull(preference2.getKey()));
                EventHubImpl.events.tryEmit(event);
                return true;
            // Any kind other than 4, 6 and 7 lands here. The new value must be a Boolean, and the
            // branch mirrors the post-language one for default media sensitivity.
            default:
                ServerCapabilities serverCapabilities2 = (ServerCapabilities) this.first;
                AccountPreferencesFragment preferencesFragment2 = (AccountPreferencesFragment) this.second;
                Preference preference3 = (SwitchPreferenceCompat) this.third;
                MediaTypes mediaTypes2 = AccountPreferencesFragment.MEDIA_TYPES;
                if (serverCapabilities2.has(Capability.DEFAULT_SENSITIVE_MEDIA)) {
                    AccountPreferencesFragment.updateAccountPreferences(preferencesFragment2, null, (Boolean) newValue, null, 5);
                } else {
                    Account account4 = preferencesFragment2.getAccountManager().activeAccount;
                    if (account4 != null) {
                        account4.defaultMediaSensitivity = (Boolean) newValue;
                        preferencesFragment2.getAccountManager().saveAccount(account4);
                    }
                }
                EventHub hub2 = (EventHub) preferencesFragment2.eventHub.getValue();
                PreferenceChangedEvent event2 = new PreferenceChangedEvent(Objects.requireNonNull(preference3.getKey()));
                EventHubImpl.events.tryEmit(event2);
                return true;
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        EmojiItemHolder itemHolder = (EmojiItemHolder) this.first;
        AccountFilter accountFilter = (AccountFilter) this.second;
        EmojiPickerAdapter emojiPickerAdapter = (EmojiPickerAdapter) this.third;
        // Returning true consumes the long press once the item menu is shown.
        EmojiPickerAdapter.showItemMenu(itemHolder, accountFilter, emojiPickerAdapter);
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (this.kind) {
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) this.first;
                Account account = (Account) this.second;
                Context context = (Context) this.third;
                List list = SettingsFragment.ENTRIES;
                Account activeAccount = settingsFragment.getAccountManager().activeAccount;
                // Channels are created for the active account, falling back to the account
                // captured at construction when none is active.
                ChannelUtils.createChannels(activeAccount != null ? activeAccount : account, context);
                // After the channels are created, the notification entries are refreshed with the
                // channel and app settings intents for this context.
                settingsFragment.updateNotificationEntries(SettingsIntents.channelSettings(context), SettingsIntents.appSettings(context));
                return true;
            default:
                AccountSettingsFragment2 accountSettingsFragment2 = (AccountSettingsFragment2) this.first;
                SearchQuery searchQuery = (SearchQuery) this.third;
                String str = (String) this.second;
                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(accountSettingsFragment2.requireContext());
                dialogBuilder.setTitle(R.string.account_settings_end_session_title);
                dialogBuilder.setMessage(accountSettingsFragment2.formatString(R.string.account_settings_end_session_message, str));
                // Confirming hands the fragment and SearchQuery to an InviteCreateClickListener;
                // the cancel button has no listener, so it only closes the dialog.
                dialogBuilder.setPositiveButton(R.string.account_settings_action_end_session, new InviteCreateClickListener(accountSettingsFragment2, searchQuery, (byte) 28)).setNegativeButton(android.R.string.cancel, null).show();
                return true;
        }
    }
}
