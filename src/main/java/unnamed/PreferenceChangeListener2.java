/*
 * Handles changes to three account filter preferences in a settings screen, picked by classId. 0
 * stores the filterFollows boolean, 1 stores filterFollowers, and any other value stores a minimum
 * follower count parsed from text. Each branch writes to the active account and saves it through
 * the account manager only when an account is active. It then calls refreshPreference with the
 * shared target reference and always returns true, so the preference keeps the new value.
 */
package unnamed;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import androidx.preference.Preference;

import java.util.List;

public final class PreferenceChangeListener2
    implements PreferenceChangeListener {
  public final byte classId;
  public final SettingsFragment fragment;
  public final Ref.ObjectRef target;

  public PreferenceChangeListener2(SettingsFragment settingsFragment, Ref.ObjectRef client, byte b) {
    classId = b;
    fragment = settingsFragment;
    target = client;
  }

  @Override
  public final boolean onPreferenceChange(Preference preference, Object object) {
    switch (classId) {
      case 0:
        SettingsFragment settingsFragment = fragment;
        Ref.ObjectRef client = target;
        List list = SettingsFragment.ITEMS;
        Account account = settingsFragment.accountManager().activeAccount;
        if (account != null) {
          // A null new value throws here, but only when an account is active; the cast requires a
          // Boolean.
          object.getClass();
          account.filterFollows = (Boolean) object;
          settingsFragment.accountManager().updateAccount(account);
        }
        SettingsFragment.refreshPreference(settingsFragment, client);
        return true;
      case 1:
        SettingsFragment settingsFragment2 = fragment;
        Ref.ObjectRef client2 = target;
        List list2 = SettingsFragment.ITEMS;
        Account account2 = settingsFragment2.accountManager().activeAccount;
        if (account2 != null) {
          object.getClass();
          account2.filterFollowers = (Boolean) object;
          settingsFragment2.accountManager().updateAccount(account2);
        }
        SettingsFragment.refreshPreference(settingsFragment2, client2);
        return true;
      default:
        SettingsFragment settingsFragment3 = fragment;
        Ref.ObjectRef client3 = target;
        List list3 = SettingsFragment.ITEMS;
        // Unlike the boolean branches, this null check runs even when no account is active.
        object.getClass();
        // Parsed in base 10. Text that is not a number gives 0 and a negative number is clamped to
        // 0, so "12" stays 12, "-5" becomes 0 and "abc" becomes 0.
        Integer intOrNullAccurate = StringsKt.toIntOrNull((String) object, 10);
        int iIntValue = intOrNullAccurate != null ? intOrNullAccurate.intValue() : 0;
        if (iIntValue < 0) {
          iIntValue = 0;
        }
        Account account3 = settingsFragment3.accountManager().activeAccount;
        if (account3 != null) {
          account3.minFollowers = iIntValue;
          settingsFragment3.accountManager().updateAccount(account3);
        }
        SettingsFragment.refreshPreference(settingsFragment3, client3);
        return true;
    }
  }
}
