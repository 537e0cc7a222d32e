/*
 * Builds the account-settings input dialog and keeps its positive button enabled only while the
 * typed text passes a check for the dialog's kind. The "kind" argument picks the title, message,
 * hints and button text; other argument keys ("hasPassword", "account", "username") are read only
 * by the kinds that use them. onCreateDialog inflates the layout, binds its five child views by
 * hand and stores the binding. updateConfirmButton reads that binding and the same arguments to
 * validate, and onResume runs it once the dialog is on screen. onDestroyView clears the binding,
 * and after that validation does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

public final class AccountSettingsInputDialog extends BaseDialogFragment {
   /**
    * Set in onCreateDialog and cleared in onDestroyView. updateConfirmButton returns early while
    * it is null.
    */
   public DialogAccountSettingsInputBinding binding;

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Context context = this.requireContext();
      BaseBundle arguments = this.requireArguments();
      View view = this.getLayoutInflater().inflate(R.layout.dialog_account_settings_input, null, false);
      // Each lookup first records the ID it is about to look for. If a lookup returns null, the
      // error at the end names the first view that was not found.
      int missingId = R.id.firstInput;
      TextInputEditText firstInput = (TextInputEditText)ViewBindings.findChildViewById(view, R.id.firstInput);
      if (firstInput != null) {
         missingId = R.id.firstInputLayout;
         TextInputLayout firstInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.firstInputLayout);
         if (firstInputLayout != null) {
            missingId = R.id.message;
            TextView message = (TextView)ViewBindings.findChildViewById(view, R.id.message);
            if (message != null) {
               missingId = R.id.secondInput;
               TextInputEditText secondInput = (TextInputEditText)ViewBindings.findChildViewById(view, R.id.secondInput);
               if (secondInput != null) {
                  missingId = R.id.secondInputLayout;
                  TextInputLayout secondInputLayout = (TextInputLayout)ViewBindings.findChildViewById(view, R.id.secondInputLayout);
                  if (secondInputLayout != null) {
                     // The inflated layout's root must be a LinearLayout or this cast fails.
                     LinearLayout root = (LinearLayout)view;
                     DialogAccountSettingsInputBinding binding = new DialogAccountSettingsInputBinding(root, firstInput, firstInputLayout, message, secondInput, secondInputLayout);
                     this.binding = binding;
                     // Cancel has no listener, so pressing it only closes the dialog.
                     MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context).setView(root).setNegativeButton(android.R.string.cancel, null);
                     String kind = this.requireArguments().getString("kind");
                     int positiveText;
                     // The enum constant's position picks the setup: 0 is the password form, 1 is
                     // the move-followers handle, 2 is the alias handle and 3 is the account
                     // deletion confirmed by username.
                     switch (AccountSettingsAction.valueOf(kind).ordinal()) {
                        case 0: {
                           // A missing "hasPassword" counts as true, which gives the
                           // change-password title and action. False gives the set-password ones.
                           boolean hasPassword = arguments.getBoolean("hasPassword", true);
                           builder.setTitle(hasPassword ? R.string.account_settings_change_password : R.string.account_settings_set_password);
                           // Only the password form hides the message and shows the second field,
                           // which holds the repeated password.
                           message.setVisibility(8);
                           firstInputLayout.setHint(R.string.account_settings_new_password);
                           secondInputLayout.setHint(R.string.account_settings_repeat_password);
                           secondInputLayout.setVisibility(0);

                           // Both password fields get the same input type and end icon mode. State
                           // saving is turned off, so their text is not kept in the saved view
                           // state.
                           for (Object item : AppUtils.listOf(new TextInputLayout[]{firstInputLayout, secondInputLayout})) {
                              TextInputLayout layout = (TextInputLayout)item;
                              EditText editText = layout.getEditText();
                              if (editText != null) {
                                 editText.setInputType(129);
                                 editText.setSaveEnabled(false);
                              }

                              layout.setEndIconMode(1);
                           }

                           // setAutofillHints exists only from API 26, so older devices skip the
                           // hint.
                           if (Build.VERSION.SDK_INT >= 26) {
                              // Waits for AutofillHelper (no file holds it; its name fits no one autofill call): AutofillHelper.disableSave(firstInput);
                              firstInput.setAutofillHints("newPassword");
                           }

                           positiveText = hasPassword ? R.string.account_settings_action_change : R.string.account_settings_action_set;
                           break;
                        }
                        case 1:
                           builder.setTitle(R.string.account_settings_move_followers);
                           // The "account" argument is formatted into the message text.
                           message.setText(this.getString(R.string.account_settings_move_followers_message, arguments.getString("account")));
                           firstInputLayout.setHint(R.string.account_settings_handle_hint);
                           firstInput.setInputType(33);
                           positiveText = R.string.account_settings_action_move;
                           break;
                        case 2:
                           builder.setTitle(R.string.account_settings_add_alias);
                           message.setText(R.string.account_settings_add_alias_message);
                           firstInputLayout.setHint(R.string.account_settings_handle_hint);
                           firstInput.setInputType(33);
                           positiveText = R.string.account_settings_action_add;
                           break;
                        case 3:
                           builder.setTitle(R.string.account_settings_delete_account);
                           // The deletion message shows both the account and the username. The
                           // user must type that username back in before the delete button is
                           // enabled.
                           message.setText(this.getString(R.string.account_settings_delete_account_message, arguments.getString("account"), arguments.getString("username")));
                           firstInputLayout.setHint(R.string.account_settings_username_hint);
                           firstInput.setInputType(524289);
                           positiveText = R.string.account_settings_action_delete;
                           break;
                        default:
                           // Any ordinal beyond 3 goes to TypeDispatcher.throwUnsupported instead
                           // of building a dialog.
                           TypeDispatcher.throwUnsupported();
                           return null;
                     }

                     // The positive listener gets the binding directly, so it reads the same views
                     // that are validated here.
                     builder.setPositiveButton(positiveText, new AccountSettingInputListener(this, binding));
                     // Each input gets its own watcher instance, told apart by the byte 0 or 1.
                     firstInput.addTextChangedListener(new AccountSettingsInputWatcher(this, (byte)0));
                     AccountSettingsInputWatcher secondWatcher = new AccountSettingsInputWatcher(this, (byte)1);
                     binding.secondInput.addTextChangedListener(secondWatcher);
                     // The dialog is returned unshown. Its positive button may not exist yet,
                     // which is why updateConfirmButton checks for null and onResume runs it
                     // again.
                     AlertDialog dialog = builder.create();
                     return dialog;
                  }
               }
            }
         }
      }

      // This is reached only when one of the lookups above failed. getResourceName turns missingId
      // into a readable resource name for the message.
      ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   /**
    * Recomputes whether the current input is acceptable for this dialog's kind and enables or
    * disables the positive button to match. It does nothing once the binding has been cleared.
    */
   public final void updateConfirmButton() {
      DialogAccountSettingsInputBinding binding = this.binding;
      if (binding != null) {
         String first = String.valueOf(binding.firstInput.getText());
         String second = String.valueOf(binding.secondInput.getText());
         String kind = this.requireArguments().getString("kind");
         boolean valid = false;
         switch (AccountSettingsAction.valueOf(kind).ordinal()) {
            case 0:
               // The mismatch error appears only once the repeat is at least as long as the first
               // entry, is not empty and still differs. For example, with "secret" typed first,
               // the repeat "secre" shows no error because the user is still typing, while
               // "secrex" shows the error.
               binding.firstInputLayout.setError(second.length() >= first.length() && second.length() > 0 && !second.equals(first)
                  ? this.getString(R.string.account_settings_passwords_differ) : null);
               // The password is valid only when the two entries are equal and not empty.
               if (first.length() > 0 && first.equals(second)) {
                  valid = true;
               }
               break;
            case 1:
            case 2:
               // Surrounding spaces and one leading "@" are dropped before matching. For example,
               // " @name@host " is checked as "name@host".
               valid = ErrorMappingKt.emailPattern.matches(StringsKt.removePrefix(StringsKt.trim(first).toString(), "@"));
               break;
            case 3: {
               // A missing username becomes empty. An empty username never validates, so the
               // delete button stays disabled.
               String username = this.requireArguments().getString("username");
               if (username == null) {
                  username = "";
               }

               // The input is trimmed and one leading "@" is removed, then it must match exactly.
               // With username "name", the input " @name " enables the button.
               if (username.length() > 0 && StringsKt.removePrefix(StringsKt.trim(first).toString(), "@").equals(username)) {
                  valid = true;
               }
               break;
            }
            default:
               TypeDispatcher.throwUnsupported();
               return;
         }

         // getDialog can be null or some other Dialog type. Only an AlertDialog's positive button
         // is touched.
         AlertDialog alertDialog = null;
         Dialog dialog = this.getDialog();
         if (dialog instanceof AlertDialog) {
            alertDialog = (AlertDialog)dialog;
         }

         if (alertDialog != null) {
            View positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
               positiveButton.setEnabled(valid);
            }
         }
      }
   }

   @Override
   public final void onDestroyView() {
      // Once the binding is gone, updateConfirmButton returns at once instead of reaching views
      // that no longer exist.
      this.binding = null;
      super.onDestroyView();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // This runs after super.onResume, by which point the dialog has been shown and getButton can
      // find the positive button.
      this.updateConfirmButton();
   }
}
