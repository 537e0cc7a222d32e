/*
 * Handles a click on one account-settings preference, with the byte kind choosing the action. Kind
 * 0 opens the input dialog for MOVE_FOLLOWERS. Kind 1 launches the fragment's export launcher and
 * kind 2 its import launcher. Any other value opens the input dialog for DELETE_ACCOUNT. Both
 * dialog paths put the account identifier in a Bundle. They show nothing when a fragment tagged
 * AccountSettingsInputDialog is already in the parent fragment manager, so repeated taps don't
 * stack dialogs.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import android.os.Bundle;

import androidx.preference.Preference;

public final class AccountSettingsClickListener implements PreferenceClickListener {
    public final byte kind;
    public final AccountSettingsFragment fragment;
    public final Account account;

    public AccountSettingsClickListener(AccountSettingsFragment fragment, Account account, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.account = account;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        byte kind = this.kind;
        Account account = this.account;
        AccountSettingsFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                String accountId = account.getIdentifier();
                Bundle args = new Bundle();
                args.putString("account", accountId);
                // The tag check runs before the dialog is built, so a click while one is already
                // showing does nothing but still returns true.
                if (fragmentManager.findFragmentByTag("AccountSettingsInputDialog") == null) {
                    AccountSettingsInputDialog dialog = new AccountSettingsInputDialog();
                    args.putString("kind", "MOVE_FOLLOWERS");
                    dialog.setArguments(args);
                    dialog.show(fragmentManager, "AccountSettingsInputDialog");
                }
                break;
            }
            case 1:
                // The launcher receives the username with a suffix; for example, username alice
                // gives alice_follows.csv.
                fragment.exportCsvLauncher.launch(account.username + "_follows.csv");
                break;
            case 2:
                // Same pattern with another suffix: alice gives alice_followers.csv.
                fragment.importCsvLauncher.launch(account.username + "_followers.csv");
                break;
            // Any kind other than 0, 1 or 2 lands here, and unlike case 0 the username is passed
            // to the dialog as well.
            default: {
                FragmentManager typedFragmentManager = fragment.getParentFragmentManager();
                String accountIdentifier = account.getIdentifier();
                String accountName = account.username;
                Bundle bundle = new Bundle();
                bundle.putString("account", accountIdentifier);
                bundle.putString("username", accountName);
                if (typedFragmentManager.findFragmentByTag("AccountSettingsInputDialog") == null) {
                    AccountSettingsInputDialog dialog = new AccountSettingsInputDialog();
                    bundle.putString("kind", "DELETE_ACCOUNT");
                    dialog.setArguments(bundle);
                    dialog.show(typedFragmentManager, "AccountSettingsInputDialog");
                }
                break;
            }
        }
        // Every branch reports the click as handled.
        return true;
    }
}
