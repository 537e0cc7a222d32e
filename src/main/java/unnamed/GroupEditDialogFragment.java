/*
 * Shows a dialog that creates a group or edits an existing one; create mode is chosen by a missing
 * "groupId" argument. onCreateDialog inflates and binds the views, onCreate launches a coroutine
 * on the fragment's scope, and onStart wires the positive button to the save listener. Create mode
 * keeps its state in the group view model and edit mode in the moderation view model; resetState
 * clears whichever applies, unless a save is running, on cancel and after a successful save. The
 * binding exists from onCreateDialog to onDestroyView, and update and updateSaveButton do nothing
 * while it is null.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Lazy;

public final class GroupEditDialogFragment extends BaseDialogFragment {
   /**
    * Set in onCreateDialog and cleared in onDestroyView; null outside that span.
    */
   public GroupEditorBinding binding;
   public final Lazy groupViewModel;
   public final Lazy editViewModel;
   /**
    * The last state given to update, read by updateSaveButton; it starts as the same value that
    * resetState writes.
    */
   public GroupEditState state = new GroupEditState(null, 15, null);

   /**
    * requireArguments throws when the fragment has no arguments at all, so the fragment must
    * always be created with a Bundle.
    */
   public final boolean isCreateMode() {
      boolean createMode;
      if (this.requireArguments().getString("groupId") == null) {
         createMode = true;
      } else {
         createMode = false;
      }

      return createMode;
   }

   /**
    * Enabled only when no save is running and, in create mode, the title is not blank. Example:
    * create mode with the title "  " gives a disabled button; edit mode with an empty title gives
    * an enabled one.
    */
   public final void updateSaveButton() {
      GroupEditorBinding binding = this.binding;
      if (binding != null) {
         Dialog dialog = this.getDialog();
         AlertDialog handle;
         // getDialog is null before the dialog is created or after it is gone, and getButton
         // returns null until the AlertDialog is created, so both are checked.
         if (dialog instanceof AlertDialog) {
            handle = (AlertDialog)dialog;
         } else {
            handle = null;
         }

         if (handle != null) {
            View positiveButton = handle.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
               boolean saving = this.state.saving;
               boolean blank = false;
               boolean enabled = false;
               if (!saving) {
                  if (this.isCreateMode()) {
                     Editable text = ((TextInputEditText)binding.titleInput).getText();
                     if (text == null || StringUtils2.isBlank(text)) {
                        blank = true;
                     }

                     enabled = !blank;
                  } else {
                     enabled = true;
                  }
               }

               positiveButton.setEnabled(enabled);
            }
         }
      }

   }

   /**
    * A running save is left alone, so cancelling or finishing during a save keeps that save's
    * state.
    */
   public final void resetState() {
      if (this.isCreateMode()) {
         MutableStateFlow groupState = ((GroupViewModel)this.groupViewModel.getValue()).state;
         if (!((GroupEditState)groupState.getValue()).saving) {
            groupState.setValue(new GroupEditState(null, 15, null));
         }
      } else {
         // Edit mode replaces only the groupState part of the moderation state through
         // withGroupState, rather than writing a new moderation state.
         MutableStateFlow moderationState = ((ModerationViewModel)this.editViewModel.getValue()).moderationState;
         if (!((ModerationState)moderationState.getValue()).groupState.saving) {
            moderationState.setValue(((ModerationState)moderationState.getValue()).withGroupState(new GroupEditState(null, 15, null)));
         }
      }

   }

   /**
    * Shows a state of the dialog (the state collector's update, StateCollector's onGroupEditorState):
    * a created or saved group ends the dialog, its id going back as the fragment result "group";
    * otherwise a running save locks the dialog and shows the progress, and a failed one its message.
    */
   public final void update(GroupEditState state) {
      // Stored before the binding check, so the newest state is kept even when no view exists and
      // updateSaveButton reads it later.
      this.state = state;
      GroupEditorBinding binding = this.binding;
      if (binding != null) {
         TextView errorText = binding.errorText;
         // A created id takes precedence over the saving and failed flags: the result is sent and
         // the dialog closes without any view update.
         if (state.createdGroupId != null) {
            Bundle bundle = new Bundle();
            bundle.putString("groupId", state.createdGroupId);
            // Sent through the parent fragment manager under the key "group"; a listener
            // registered there for that key receives the bundle with the id under "groupId".
            this.getParentFragmentManager().setFragmentResult("group", bundle);
            this.notifySaved();
            this.dismissFragment(false, false, false);
         } else {
            // While saving, the dialog cannot be cancelled, and the inputs are disabled.
            boolean editable = !state.saving;
            this.setCancelable(editable);
            // The title stays disabled in edit mode whatever the state, matching setFieldEnabled
            // in onCreateDialog.
            binding.titleInput.setEnabled(editable && this.isCreateMode());
            binding.descriptionInput.setEnabled(editable);
            binding.progress.setVisibility(state.saving ? View.VISIBLE : View.GONE);
            errorText.setVisibility(state.failed ? View.VISIBLE : View.GONE);
            String message = null;
            if (state.failed) {
               if (state.errorReason != null) {
                  // With a reason the message uses the _reason string with the reason as its
                  // format argument, otherwise the plain create or edit error; a state that has
                  // not failed sets null text, which clears an earlier message.
                  message = this.getString(this.isCreateMode() ? social.ree.chudsky.R.string.error_create_group_reason : social.ree.chudsky.R.string.error_edit_group_reason, state.errorReason);
               } else {
                  message = this.getString(this.isCreateMode() ? social.ree.chudsky.R.string.error_create_group : social.ree.chudsky.R.string.error_edit_group);
               }
            }
            errorText.setText(message);
            if (state.failed) {
               // Posted, so the scroll runs after this pass's view changes.
               binding.scroll.post(() -> binding.scroll.smoothScrollTo(0, errorText.getBottom()));
            }
            // Runs last, after this state's saving flag has been stored.
            this.updateSaveButton();
         }
      }
   }

   /**
    * A save ended the dialog: the view model's dialog state goes back to idle, so the next dialog
    * starts empty.
    */
   public final void notifySaved() {
      this.resetState();
   }

   /**
    * Both view models are lazy, each built from a FragmentHostProvider on this fragment, so
    * neither is created before its first use.
    */
   public GroupEditDialogFragment() {
      FragmentHostProvider hostProvider = new FragmentHostProvider(this, (byte)0);
      this.groupViewModel = LazyFactory.lazy(LazyMode.NONE, new GroupViewModelCreator(this, hostProvider, (byte)16));
      hostProvider = new FragmentHostProvider(this, (byte)1);
      this.editViewModel = LazyFactory.lazy(LazyMode.NONE, new GroupViewModelCreator(this, hostProvider, (byte)17));
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Bundle arguments = this.requireArguments();
      String groupId = arguments.getString("groupId");
      // Inflated without a parent; the root must be a ScrollView, because it is cast to one below.
      View view = LayoutInflater.from(this.requireContext()).inflate(social.ree.chudsky.R.layout.dialog_group, null, false);
      // missingId always names the view about to be looked up, so a failed lookup reports that
      // view; e.g. a layout without groupName leaves missingId at groupName.
      int missingId = social.ree.chudsky.R.id.groupDescription;
      TextInputEditText description = (TextInputEditText)DrawerUtils.findChildView(view, social.ree.chudsky.R.id.groupDescription);
      if (description != null) {
         missingId = social.ree.chudsky.R.id.groupDescriptionLayout;
         TextInputLayout descriptionLayout = (TextInputLayout)DrawerUtils.findChildView(view, social.ree.chudsky.R.id.groupDescriptionLayout);
         if (descriptionLayout != null) {
            missingId = social.ree.chudsky.R.id.groupName;
            TextInputEditText groupName = (TextInputEditText)DrawerUtils.findChildView(view, social.ree.chudsky.R.id.groupName);
            if (groupName != null) {
               missingId = social.ree.chudsky.R.id.groupNameLayout;
               TextInputLayout groupNameLayout = (TextInputLayout)DrawerUtils.findChildView(view, social.ree.chudsky.R.id.groupNameLayout);
               if (groupNameLayout != null) {
                  missingId = social.ree.chudsky.R.id.saveError;
                  TextView saveError = (TextView)DrawerUtils.findChildView(view, social.ree.chudsky.R.id.saveError);
                  if (saveError != null) {
                     missingId = social.ree.chudsky.R.id.saveProgress;
                     ProgressBar saveProgress = (ProgressBar)DrawerUtils.findChildView(view, social.ree.chudsky.R.id.saveProgress);
                     if (saveProgress != null) {
                        ScrollView root = (ScrollView)view;
                        this.binding = new GroupEditorBinding(root, description, groupName, groupNameLayout, saveError, saveProgress);
                        // The name field is editable only in create mode, so an existing group's
                        // name cannot be changed here.
                        MiscUtils.setFieldEnabled(groupNameLayout, groupId == null);
                        // The description is copied from the arguments only on first creation;
                        // after recreation the field keeps the text it restored.
                        if (savedInstanceState == null) {
                           description.setText(arguments.getString("description"));
                        }

                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireContext());
                        int titleId;
                        if (groupId == null) {
                           titleId = social.ree.chudsky.R.string.action_create_group;
                        } else {
                           titleId = social.ree.chudsky.R.string.action_edit_group;
                        }

                        builder.setTitle(titleId);
                        int positiveId;
                        if (groupId != null) {
                           positiveId = social.ree.chudsky.R.string.action_save;
                        } else {
                           positiveId = social.ree.chudsky.R.string.action_create_group;
                        }

                        // No positive listener is given here, because a listener set through the
                        // builder dismisses the dialog on click; onStart puts one on the button
                        // itself, so a save can keep the dialog open.
                        AlertDialog dialog = builder.setView(root).setPositiveButton(positiveId, null).setNegativeButton(android.R.string.cancel, new FragmentResetListener(this, (byte)4)).create();
                        groupName.addTextChangedListener(new SwitchingTextWatcher(this, (byte)2));
                        return dialog;
                     }
                  }
               }
            }
         }
      }

      // Reached when any lookup fails; if reportError returns, null is returned as the dialog.
      ErrorReporter.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Launched in onCreate, before the dialog or its views exist.
      CoroutineLauncher.launch(Utils.getOrStartSharedFlow(this), null, null, new PageRefreshLambda(this, null, (byte)1), 3);
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      // Cancelling resets the state; update turns cancelling off during a save, and resetState
      // itself skips a saving state.
      this.resetState();
   }

   @Override
   public final void onDestroyView() {
      // Cleared so that later update calls no longer touch the views of a destroyed dialog.
      this.binding = null;
      super.onDestroyView();
   }

   @Override
   public final void onStart() {
      // DialogFragment.onStart shows the dialog, so after it the positive button exists and can
      // get its own click listener.
      super.onStart();
      Window window = this.requireDialog().getWindow();
      if (window != null) {
         AndroidCompat.adjustWindowForIme(window);
      }

      ((AlertDialog)this.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new GroupSaveClickListener(this, (byte)4));
   }
}
