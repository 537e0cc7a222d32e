/*
 * One handler object serves three callback roles for AccountSettingsFragment, and the type byte
 * fixed at construction decides what each callback does. Preference clicks open the password
 * dialog, the sessions or aliases page, or the import file picker. Activity results carry the
 * chosen document Uri into an export or import task. Dialog results turn the entered text into a
 * password change, a follower move or an account deletion. View-model work goes through
 * AccountSettingsViewModel.launch, tagged with an AccountOperation.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import kotlinx.coroutines.flow.StateFlow;

public final class FragmentPreferenceHandler implements PreferenceClickListener, ActivityResultCallback, ResultListener {
   public final byte type;
   public final AccountSettingsFragment fragment;

   public FragmentPreferenceHandler(AccountSettingsFragment fragment, byte type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public void onActivityResult(Object result) {
      // Type 4 exports follows and type 5 exports followers; they differ only in the
      // FollowListLoader mode (3 or 2) and the operation tag. Any other type imports follows from
      // the Uri. A null Uri starts nothing.
      switch (this.type) {
         case 4: {
            Uri uri = (Uri) result;
            if (uri != null) {
               AccountSettingsViewModel vm = fragment.getViewModel();
               FollowListLoader loader = new FollowListLoader(vm, null, (byte) 3);
               AccountOperation action = AccountOperation.EXPORT_FOLLOWS;
               vm.launch(action, new ExportTask(loader, vm, action, uri, null, (byte) 0));
            }
            break;
         }
         case 5: {
            Uri uri = (Uri) result;
            if (uri != null) {
               AccountSettingsViewModel vm = fragment.getViewModel();
               FollowListLoader loader = new FollowListLoader(vm, null, (byte) 2);
               AccountOperation action = AccountOperation.EXPORT_FOLLOWERS;
               vm.launch(action, new ExportTask(loader, vm, action, uri, null, (byte) 0));
            }
            break;
         }
         default: {
            Uri uri = (Uri) result;
            if (uri != null) {
               AccountSettingsViewModel vm = fragment.getViewModel();
               AccountTask task = new AccountTask((byte) 2, null, vm, uri);
               vm.launch(AccountOperation.IMPORT_FOLLOWS, task);
            }
         }
      }

   }

   @Override
   public boolean onPreferenceClick(Preference preference) {
      switch (this.type) {
         case 0:
            FragmentManager manager = fragment.getParentFragmentManager();
            // When the current UI state has no hasPassword value, the dialog is told that the
            // account has a password.
            boolean hasPassword = true;
            AccountManagementState state = (AccountManagementState) ((StateFlow) fragment.getViewModel().uiState).getValue();
            Boolean storedHasPassword = state.hasPassword;
            if (storedHasPassword != null) {
               hasPassword = storedHasPassword;
            }

            Bundle arguments = new Bundle();
            arguments.putBoolean("hasPassword", hasPassword);
            // The tag lookup stops a second tap from stacking another dialog while one is already
            // attached; in that case the click does nothing but is still reported as handled.
            if (manager.findFragmentByTag("AccountSettingsInputDialog") == null) {
               AccountSettingsInputDialog dialog = new AccountSettingsInputDialog();
               arguments.putString("kind", "NEW_PASSWORD");
               dialog.setArguments(arguments);
               dialog.show(manager, "AccountSettingsInputDialog");
            }
            break;
         case 1:
            fragment.openSettingsPage(SettingsItem.SESSIONS);
            break;
         case 2:
            fragment.openSettingsPage(SettingsItem.ALIASES);
            break;
         default:
            // Any type other than 0, 1 or 2 opens the import file picker restricted to
            // IMPORT_MIME_TYPES.
            fragment.importFileLauncher.launch(AccountSettingsFragment.IMPORT_MIME_TYPES);
      }

      // Every branch reports the click as handled.
      return true;
   }

   @Override
   public void onResult(Bundle result, String requestKey) {
      String input = result.getString("input");
      // A missing input becomes an empty string, so the tasks always receive non-null text.
      if (input == null) {
         input = "";
      }

      String kind = result.getString("kind");
      // valueOf throws if kind is missing or is not an AccountSettingsAction name, so the dialog
      // must always supply a valid kind; ordinal 2 ignores the result.
      switch (AccountSettingsAction.valueOf(kind).ordinal()) {
         case 0: {
            AccountSettingsViewModel vm = fragment.getViewModel();
            vm.launch(AccountOperation.CHANGE_PASSWORD, new InputTask(vm, input, null, (byte) 1));
            break;
         }
         case 1: {
            AccountSettingsViewModel vm = fragment.getViewModel();
            vm.launch(AccountOperation.MOVE_FOLLOWERS, new MoveFollowersTask(vm, input, null));
            break;
         }
         case 2:
            return;
         case 3: {
            AccountSettingsViewModel vm = fragment.getViewModel();
            Account account = vm.accountManager.activeAccount;
            // Deletion is launched only when an account is active; otherwise nothing happens.
            if (account != null) {
               vm.launch(AccountOperation.DELETE_ACCOUNT, new AccountTask((byte) 0, null, vm, account));
            }
            break;
         }
         default:
            TypeDispatcher.noWhenBranchMatched();
      }

   }
}
