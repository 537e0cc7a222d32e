/*
 * Handles a change to a list preference in one of two ways chosen by kind, then announces the
 * change on the fragment's event hub with the row's key.
 */
package unnamed;

import androidx.preference.Preference;

import androidx.preference.ListPreference;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class PreferenceChangeHandler implements PreferenceChangeListener {

	public final byte kind;
	@NotNull
	public final PreferencesFragment fragment;
	@NotNull
	public final ListPreference row;

	public PreferenceChangeHandler(@NotNull PreferencesFragment fragment, @NotNull ListPreference row, byte kind) {
		this.kind = kind;
		this.fragment = fragment;
		this.row = row;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		byte kind = this.kind;
		PreferencesFragment fragment = this.fragment;
		ListPreference row = this.row;
		switch (kind) {
			case 0: {
				// Kind 0 hands the new value to syncSetting, with the remaining arguments fixed.
				PreferencesFragment.syncSetting(fragment, (String) newValue, null, null, 6);
				return postPreferenceChange(fragment, row);
			}
			default: {
				String value = PreferencesFragment.normalizeValue((String) newValue);
				Account account = fragment.getAccountManager().activeAccount;
				// With no active account the language is not stored, but the event is still
				// posted.
				if (account != null) {
					account.defaultPostLanguage = value;
					fragment.getAccountManager().updateAccount(account);
				}
				return postPreferenceChange(fragment, row);
			}
		}
	}

	private boolean postPreferenceChange(PreferencesFragment fragment, ListPreference row) {
		EventHub eventHub = (EventHub) fragment.eventHub.getValue();
		// requireNonNull fails fast if the row has no key, since the event needs one.
		PreferenceChangedEvent eventToSend = new PreferenceChangedEvent(Objects.requireNonNull(row.getKey()));
		// Throws NullPointerException when the hub is null. The event goes to the app's event hub.
		eventHub.getClass();
		eventHub.post(eventToSend);
		// Returning true lets the preference library keep the new value.
		return true;
	}
}
