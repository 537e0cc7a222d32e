/*
 * Handles clicks and value changes for settings preferences on behalf of a SettingsFragment, with
 * kind selecting the change behaviour. Kinds 1 and 2 store a Boolean on the active account, save
 * the account through the account manager, then update the push registration. Every other kind
 * passes the preference key and the new value to SettingsFragment.applyPreference. A click
 * launches two intents built from the context, whatever the kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import java.util.List;

public final class SettingsPreferenceHandler implements PreferenceClickListener, PreferenceChangeListener {
    public final byte kind;
    public final SettingsFragment fragment;
    public final Context context;

    public SettingsPreferenceHandler(SettingsFragment settingsFragment, Context context, byte kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
        this.context = context;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Every branch returns true, so the preference always accepts and keeps the new value.
        switch (this.kind) {
            case 1:
                SettingsFragment settingsFragment = this.fragment;
                Context context = this.context;
                List pairs = SettingsFragment.PAIRS;
                Account activeAccount = settingsFragment.getAccountManager().activeAccount;
                // With no active account the flag is not stored, but the push registration update
                // below still runs.
                if (activeAccount != null) {
                    // newValue must be a non-null Boolean. A null throws at getClass, and any
                    // other type throws at the cast.
                    newValue.getClass();
                    activeAccount.notificationsEnabled = (Boolean) newValue;
                    settingsFragment.getAccountManager().updateAccount(activeAccount);
                }
                // Called after updateAccount, once the changed flag has been saved.
                ChannelUtils.updatePushRegistration(context, settingsFragment.getAccountManager(), settingsFragment.getSettings(), true);
                return true;
            case 2:
                SettingsFragment settingsFragment2 = this.fragment;
                Context context2 = this.context;
                List pairs2 = SettingsFragment.PAIRS;
                Account activeAccount2 = settingsFragment2.getAccountManager().activeAccount;
                if (activeAccount2 != null) {
                    newValue.getClass();
                    // Same steps as kind 1, applied to the notification sound flag instead of the
                    // notifications-enabled flag.
                    activeAccount2.notificationSound = (Boolean) newValue;
                    settingsFragment2.getAccountManager().updateAccount(activeAccount2);
                }
                ChannelUtils.updatePushRegistration(context2, settingsFragment2.getAccountManager(), settingsFragment2.getSettings(), true);
                return true;
            case 3:
                SettingsFragment settingsFragment3 = this.fragment;
                Context context3 = this.context;
                List pairs3 = SettingsFragment.PAIRS;
                // Kinds 3, 4 and any unlisted value all follow this path. The preference must have
                // a key and the value must be non-null, or getClass throws before applyPreference
                // runs.
                String key = preference.getKey();
                key.getClass();
                newValue.getClass();
                SettingsFragment.applyPreference(settingsFragment3, context3, key, newValue);
                return true;
            case 4:
                SettingsFragment settingsFragment4 = this.fragment;
                Context context4 = this.context;
                List pairs4 = SettingsFragment.PAIRS;
                String key2 = preference.getKey();
                key2.getClass();
                newValue.getClass();
                SettingsFragment.applyPreference(settingsFragment4, context4, key2, newValue);
                return true;
            default:
                SettingsFragment settingsFragment5 = this.fragment;
                Context context5 = this.context;
                List pairs5 = SettingsFragment.PAIRS;
                String key3 = preference.getKey();
                key3.getClass();
                newValue.getClass();
                SettingsFragment.applyPreference(settingsFragment5, context5, key3, newValue);
                return true;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        List pairs = SettingsFragment.PAIRS;
        // Holds exactly two intents, the parent first and the target second, and they are passed
        // to launchIntents in that order.
        Intent[] intents = new Intent[2];
        Context context = this.context;
        intents[0] = SettingsIntents.createParentIntent(context);
        intents[1] = SettingsIntents.createTargetIntent(context);
        this.fragment.launchIntents(intents);
        return true;
    }
}
