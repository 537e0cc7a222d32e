/*
 * Writes a media switch's new value to the active account and announces it. The flag is set and
 * passed to updateAccount, then a PreferenceChangedEvent carrying the row's key goes to the
 * fragment's settings hub.
 */
package unnamed;

import androidx.preference.Preference;

import androidx.preference.SwitchPreferenceCompat;

import java.util.Objects;

/**
 * One listener serves two switch rows. kind 0 writes the account's mediaPreviewEnabled, and any
 * other kind its alwaysShowSensitiveMedia.
 */
public final class SwitchChangeListener implements PreferenceChangeListener {
public final byte kind;
public final MediaPreferencesFragment fragment;
public final SwitchPreferenceCompat row;

public SwitchChangeListener(MediaPreferencesFragment mediaPreferencesFragment, SwitchPreferenceCompat switchRow, byte kind) {
    this.kind = kind;
    this.fragment = mediaPreferencesFragment;
    this.row = switchRow;
}

/**
 * Always returns true, so the switch takes the new value even when no account is active and
 * nothing is stored.
 */
@Override
public final boolean onPreferenceChange(Preference preference, Object obj) {
    int i = this.kind;
    Preference preference2 = this.row;
    MediaPreferencesFragment mediaPreferencesFragment = this.fragment;
    switch (i) {
        case 0:
            Account account = mediaPreferencesFragment.getAccountManager().activeAccount;
            if (account != null) {
                // The new value must be a non-null Boolean; a null value throws here.
                obj.getClass();
                account.mediaPreviewEnabled = (Boolean) obj;
                mediaPreferencesFragment.getAccountManager().updateAccount(account);
            }
            // The event is sent whether or not an account was updated, and requireNonNull throws
            // if the row has no key.
            EventHub eventHub = (EventHub) mediaPreferencesFragment.settingsLazy.getValue();
            PreferenceChangedEvent event = new PreferenceChangedEvent(Objects.requireNonNull(preference2.getKey()));
            eventHub.dispatch(event);
            return true;
        default:
            Account account2 = mediaPreferencesFragment.getAccountManager().activeAccount;
            if (account2 != null) {
                obj.getClass();
                account2.alwaysShowSensitiveMedia = (Boolean) obj;
                mediaPreferencesFragment.getAccountManager().updateAccount(account2);
            }
            EventHub eventHub2 = (EventHub) mediaPreferencesFragment.settingsLazy.getValue();
            PreferenceChangedEvent event2 = new PreferenceChangedEvent(Objects.requireNonNull(preference2.getKey()));
            eventHub2.dispatch(event2);
            return true;
    }
}
}
