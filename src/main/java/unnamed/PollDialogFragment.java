/*
 * Runs a dialog for composing a poll: an editable list of options, a duration spinner and a
 * multiple-choice box, seeded from a saved or passed-in DraftPoll or else from preference
 * defaults, and read back into a DraftPoll by createPoll. onCreateDialog creates the binding and
 * adapter that the other methods read, and updateButtons keeps the OK and add-option buttons in
 * step with the adapter. The focused option and its cursor are captured in onPause or
 * onSaveInstanceState, saved beside the poll, and restored once in onStart after the list is laid
 * out.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class PollDialogFragment extends BaseDialogFragment {
   /**
    * Views of the inflated layout; null before onCreateDialog and after onDestroyView, and
    * createPoll cannot work without it.
    */
   public DialogAddPollBinding _binding;
   /**
    * Holds the options being edited and outlives the view; createPoll and updateButtons fail
    * through DrawerUtils.throwUninitialized if it is still unset.
    */
   public PollEditState adapter;
   /**
    * Bundle from onCreateDialog whose focus keys onStart applies once and then clears.
    */
   public Bundle pendingFocusState;
   /**
    * Focus snapshot taken in onPause and dropped in onResume, so onSaveInstanceState uses it only
    * while the fragment is paused.
    */
   public Bundle savedFocusState;

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      View view = this.getLayoutInflater().inflate(social.ree.chudsky.R.layout.dialog_add_poll, null, false);
      // id always names the view about to be looked up, so if a lookup fails the error below
      // reports that view's resource name.
      int id = social.ree.chudsky.R.id.addChoiceButton;
      View addChoiceButton = (Button) DrawerUtils.findChildViewById(view, social.ree.chudsky.R.id.addChoiceButton);
      if (addChoiceButton != null) {
         id = social.ree.chudsky.R.id.multipleChoicesCheckBox;
         CheckBox multipleChoicesCheckBox = (CheckBox) DrawerUtils.findChildViewById(view, social.ree.chudsky.R.id.multipleChoicesCheckBox);
         if (multipleChoicesCheckBox != null) {
            id = social.ree.chudsky.R.id.pollChoices;
            RecyclerView pollChoices = (RecyclerView) DrawerUtils.findChildViewById(view, social.ree.chudsky.R.id.pollChoices);
            if (pollChoices != null) {
               id = social.ree.chudsky.R.id.pollDurationSpinner;
               AdapterView pollDurationSpinner = (AppCompatSpinner) DrawerUtils.findChildViewById(view, social.ree.chudsky.R.id.pollDurationSpinner);
               if (pollDurationSpinner != null) {
                  NestedScrollView root = (NestedScrollView) view;
                  DialogAddPollBinding binding = new DialogAddPollBinding(root, addChoiceButton, multipleChoicesCheckBox, pollChoices, pollDurationSpinner, (byte) 1);
                  this._binding = binding;
                  DraftPoll poll;
                  // A poll in the saved state wins over the one in the arguments, so edits survive
                  // recreation; with neither, poll is null and defaults are used.
                  if (savedInstanceState == null || (poll = (DraftPoll) CompatUtils2.getParcelableCompat(savedInstanceState, "poll", DraftPoll.class)) == null) {
                     poll = (DraftPoll) CompatUtils2.getParcelableCompat(this.requireArguments(), "poll", DraftPoll.class);
                  }
                  // Kept whole because onSaveInstanceState writes the focus keys into the same
                  // bundle.
                  this.pendingFocusState = savedInstanceState;
                  int maxCount = this.requireArguments().getInt("maxCount");
                  // Never below 2; updateButtons applies the same floor.
                  if (maxCount < 2) {
                     maxCount = 2;
                  }
                  List options;
                  ArrayList choices;
                  if (poll != null && (options = poll.getOptions()) != null) {
                     choices = new ArrayList<>(options);
                  } else {
                     // A new poll starts with two empty options.
                     choices = ListUtils.arrayListOf(new String[]{"", ""});
                  }
                  // Read with getInt, so it is 0 when the argument is missing.
                  int maxLength = this.requireArguments().getInt("maxLength");
                  DelegatingAction firstCallback = new DelegatingAction(this, (byte) 0);
                  DelegatingAction secondCallback = new DelegatingAction(this, (byte) 1);
                  pollChoices.setAdapter(this.adapter = new PollEditState(choices, maxLength, firstCallback, secondCallback));
                  addChoiceButton.setOnClickListener(new PollDialogClickListener(this, maxCount, (byte) 0));
                  Context context = this.requireContext();
                  SharedPreferences preferences = context.getSharedPreferences(PreferenceUtils.getDefaultSharedPreferencesName(context), 0);
                  Resources resources = this.getResources();
                  List durations = CommonUtils.getPollDurations(resources);
                  int duration;
                  if (poll != null) {
                     duration = poll.getExpiresIn();
                  } else {
                     Resources defaultResources = this.getResources();
                     // Without a poll, the duration comes from the pollDefaultDuration preference,
                     // read through CoroutineUtils.readIntOption with the duration list and 300 as
                     // further arguments.
                     duration = CoroutineUtils.readIntOption(preferences, "pollDefaultDuration", CommonUtils.getPollDurations(defaultResources), 300);
                  }
                  // select the last duration that is not longer than the requested one
                  ListIterator iterator = durations.listIterator(durations.size());
                  int selection;
                  while (true) {
                     if (!iterator.hasPrevious()) {
                        selection = -1;
                        break;
                     }
                     // Walking back through a list such as 300, 1800, 3600, 86400 with duration
                     // 3000 skips 86400 and 3600 and stops at 1800; nextIndex() right after
                     // previous() gives its index, 1.
                     if (((Number) iterator.previous()).intValue() <= duration) {
                        selection = iterator.nextIndex();
                        break;
                     }
                  }
                  // A duration below every entry leaves -1, which falls back to the first entry.
                  pollDurationSpinner.setSelection(selection < 0 ? 0 : selection);
                  CompoundButton checkBox = (CheckBox) binding.multipleChoicesCheckBox;
                  boolean multiple;
                  if (poll != null) {
                     multiple = poll.getMultiple();
                  } else {
                     multiple = preferences.getBoolean("pollDefaultMultiple", false);
                  }
                  checkBox.setChecked(multiple);
                  Context dialogContext = this.requireContext();
                  MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(dialogContext);
                  builder.setIcon(social.ree.chudsky.R.drawable.ic_poll_24dp);
                  builder.setTitle(social.ree.chudsky.R.string.create_poll_title);
                  // The null positive listener is a placeholder: onStart sets a listener on the
                  // button itself, which takes over the default click handling that would dismiss
                  // the dialog.
                  AlertDialog alertDialog = builder.setView((NestedScrollView) binding.root).setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, null).create();
                  return alertDialog;
               }
            }
         }
      }
      // Reached only when one of the four views is missing.
      ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      return null;
   }

   /**
    * Builds a DraftPoll from the live widgets; fails through Checks.illegalState when _binding is
    * null and through DrawerUtils.throwUninitialized when the adapter is unset.
    */
   public final DraftPoll createPoll() {
      DialogAddPollBinding binding = this._binding;
      if (binding != null) {
         PollEditState currentAdapter = this.adapter;
         if (currentAdapter == null) {
            DrawerUtils.throwUninitialized("adapter");
            throw null;
         }
         List options = CollectionUtils2.toList((ArrayList) currentAdapter.options);
         // The spinner position indexes the poll_duration_values array, so the spinner's entries
         // must line up with that array in order.
         int expiresIn = this.getResources().getIntArray(social.ree.chudsky.R.array.poll_duration_values)[((AppCompatSpinner) binding.pollDurationSpinner).getSelectedItemPosition()];
         boolean multiple = ((CheckBox) binding.multipleChoicesCheckBox).isChecked();
         return new DraftPoll(options, expiresIn, multiple, null);
      }
      Checks.illegalState("Required value was null.");
      return null;
   }

   /**
    * Returns an empty bundle unless the focused view lies inside a poll option row; then it
    * records that row's adapter position and the cursor selection of its text field.
    */
   public final Bundle saveFocusState() {
      Bundle state = new Bundle();
      DialogAddPollBinding binding = this._binding;
      PollOptionHolder holder = null;
      RecyclerView recyclerView;
      if (binding != null) {
         recyclerView = (RecyclerView) binding.pollChoices;
      } else {
         recyclerView = null;
      }

      if (recyclerView != null) {
         View focused = recyclerView.findFocus();
         if (focused != null) {
            // findFocus can return a view nested inside a row, so the containing item view is
            // looked up before asking for its holder.
            View itemView = recyclerView.findContainingItemView(focused);
            RecyclerView.ViewHolder viewHolder;
            if (itemView == null) {
               viewHolder = null;
            } else {
               viewHolder = recyclerView.getChildViewHolder(itemView);
            }

            if (viewHolder instanceof PollOptionHolder) {
               holder = (PollOptionHolder) viewHolder;
            }

            if (holder != null) {
               TextView optionEditText = holder.editText;
               state.putInt("focusedOption", holder.getAdapterPosition());
               state.putInt("selectionStart", optionEditText.getSelectionStart());
               state.putInt("selectionEnd", optionEditText.getSelectionEnd());
            }
         }
      }

      return state;
   }

   /**
    * Enables OK only while the adapter reports valid options, and add-option only while fewer than
    * max(maxCount, 2) options exist; with maxCount 4 the add button turns off once the fourth
    * option is there.
    */
   public final void updateButtons() {
      Dialog currentDialog = this.getDialog();
      AlertDialog alertDialog;
      if (currentDialog instanceof AlertDialog) {
         alertDialog = (AlertDialog) currentDialog;
      } else {
         alertDialog = null;
      }

      if (alertDialog != null) {
         // getButton is null until the dialog has been shown, so this step is skipped early on.
         View positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
         if (positiveButton != null) {
            PollEditState currentAdapter = this.adapter;
            if (currentAdapter == null) {
               DrawerUtils.throwUninitialized("adapter");
               throw null;
            }
            positiveButton.setEnabled(currentAdapter.isValid());
         }
      }

      DialogAddPollBinding binding = this._binding;
      if (binding != null) {
         View addChoiceButton = (Button) binding.addChoiceButton;
         PollEditState currentAdapter = this.adapter;
         if (currentAdapter == null) {
            DrawerUtils.throwUninitialized("adapter");
            throw null;
         }
         int size = ((ArrayList) currentAdapter.options).size();
         int maxCount = this.requireArguments().getInt("maxCount");
         addChoiceButton.setEnabled(size < (maxCount < 2 ? 2 : maxCount));
      }
   }

   @Override
   public final void onDestroyView() {
      DialogAddPollBinding binding = this._binding;
      // Detaching the adapter unregisters the RecyclerView from it before the binding is dropped,
      // since the adapter field outlives the view.
      if (binding != null) {
         ((RecyclerView) binding.pollChoices).setAdapter(null);
      }
      this._binding = null;
      super.onDestroyView();
   }

   @Override
   public final void onPause() {
      // Captured here so that a save coming after the pause sees the focus as it was when the
      // fragment paused.
      this.savedFocusState = this.saveFocusState();
      // marks the lifecycle callback as handled
      super.onPause();
   }

   @Override
   public final void onResume() {
      // marks the lifecycle callback as handled
      super.onResume();
      // Cleared once resumed, so later saves read the live focus instead of a stale snapshot.
      this.savedFocusState = null;
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Stored under the key onCreateDialog reads first; createPoll needs _binding, so this relies
      // on the view still existing.
      outState.putParcelable("poll", this.createPoll());
      Bundle focusState = this.savedFocusState;
      // Prefers the snapshot from onPause over reading focus now.
      outState.putAll(focusState == null ? this.saveFocusState() : focusState);
      super.onSaveInstanceState(outState);
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Relies on super.onStart having shown the dialog, since getButton below is used without a
      // null check.
      AlertDialog alertDialog = (AlertDialog) this.requireDialog();
      Window window = alertDialog.getWindow();
      if (window != null) {
         // FLAG_NOT_FOCUSABLE | FLAG_ALT_FOCUSABLE_IM
         window.clearFlags(131080);
         // With those flags cleared, the option fields can take focus and bring up the soft
         // keyboard.
         AndroidCompat.adjustWindowForIme(window);
      }
      this.updateButtons();
      // NavigationClickListener2's kind 1 (the poll to the parent's "addPollDialog" result, then the dialog closes).
      alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new NavigationClickListener2(this, (byte) 1));
      Bundle state = this.pendingFocusState;
      if (state != null) {
         int focusedOption = state.getInt("focusedOption", -1);
         DialogAddPollBinding binding = this._binding;
         if (binding != null) {
            View pollChoices = (RecyclerView) binding.pollChoices;
            // Holders can only be found by adapter position once the list is laid out with no
            // layout pending; otherwise restoring waits for the next layout pass through
            // SelectionRestoreListener.
            if (pollChoices.isLaidOut() && !pollChoices.isLayoutRequested()) {
               DialogAddPollBinding currentBinding = this._binding;
               RecyclerView.ViewHolder viewHolder;
               if (currentBinding != null) {
                  viewHolder = ((RecyclerView) currentBinding.pollChoices).findViewHolderForAdapterPosition(focusedOption);
               } else {
                  viewHolder = null;
               }
               PollOptionHolder holder;
               if (viewHolder instanceof PollOptionHolder) {
                  holder = (PollOptionHolder) viewHolder;
               } else {
                  holder = null;
               }
               TextInputEditText optionEditText;
               if (holder != null) {
                  optionEditText = holder.editText;
               } else {
                  optionEditText = null;
               }
               if (optionEditText != null) {
                  optionEditText.requestFocus();
                  // Both offsets are clamped to 0..length, so a saved cursor beyond shorter
                  // restored text cannot throw from setSelection; start 12 in a 5-character field
                  // becomes 5.
                  optionEditText.setSelection(AvatarLoader.coerceIn(state.getInt("selectionStart"), 0, optionEditText.length()),
                        AvatarLoader.coerceIn(state.getInt("selectionEnd"), 0, optionEditText.length()));
               }
            } else {
               pollChoices.addOnLayoutChangeListener(new SelectionRestoreListener(this, focusedOption, state));
            }
         }
         // Cleared after one attempt, so a later onStart on the same view does not move focus
         // again.
         this.pendingFocusState = null;
      }
   }
}
