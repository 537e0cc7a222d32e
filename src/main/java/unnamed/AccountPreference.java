package unnamed;

import android.content.Context;

import androidx.preference.Preference;

/**
 * The settings hub's row for the active account: its display name (or user name) over its full
 * address. Not stored.
 */
public final class AccountPreference extends Preference {
    public final Account account;

    public AccountPreference(Account account, Context context) {
        super(context, null);
        this.account = account;
        setPersistent(false);
        String name = account.displayName;
        setTitle(name == null || name.isEmpty() ? account.username : name);
        setSummary(account.getFullName());
    }
}
