/*
 * Routes Android text-change callbacks to one of several targets, picking the reaction by the kind
 * byte fixed at construction. Only afterTextChanged does work: it casts target to the type that
 * kind expects and then clears an input error, pushes a rebuilt form into a view model, or toggles
 * a button. beforeTextChanged and onTextChanged have no effect for any kind.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementEditActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojiEditActivity;

// Text watcher shared by several screens; kind selects how the target reacts.
public final class MultiTextWatcher implements TextWatcher {
   /**
    * Fixed per instance; values outside 0–3 make every callback a no-op.
    */
   public final byte kind;
   /**
    * Its runtime type must match what kind casts it to in afterTextChanged: a HeaderDialogBinding,
    * AdminAnnouncementEditActivity, Button or AdminEmojiEditActivity for kinds 0–3. A mismatch
    * throws ClassCastException on the first edit.
    */
   public final Object target;

   public MultiTextWatcher(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   private final void unusedEditableHandler(Editable editable) {
   }

   private final void unusedHandler1(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler10(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler11(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler12(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler13(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler14(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler15(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler2(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler3(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler4(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler5(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler6(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler7(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler8(int startIndex, int before, int count, CharSequence s) {
   }

   private final void unusedHandler9(int startIndex, int before, int count, CharSequence s) {
   }

   /**
    * Kinds 0–3 act here (kinds 4 and 5 and the others are EmojiPickerSearchWatcher,
    * QueryTextWatcher and SearchPanelTextWatcher). Kind 6 does nothing here.
    */
   @Override
   public void afterTextChanged(Editable editable) {
      byte kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            ((TextInputLayout)((HeaderDialogBinding)target).inputLayout).setError(null);
            break;
         case 1:
            AdminAnnouncementEditActivity announcementActivity = (AdminAnnouncementEditActivity)target;
            int UNSET_VALUE = AdminAnnouncementEditActivity.UNSET_VALUE;
            // Rebuilds the whole form state from the activity on each edit and hands it to the
            // view model, so the model tracks every keystroke.
            announcementActivity.getViewModel().updateInput(announcementActivity.buildFormState());
            break;
         case 2:
            ((Button)target).setEnabled(!(editable == null || os7.f0(editable)));
            break;
         case 3:
            AdminEmojiEditActivity emojiActivity = (AdminEmojiEditActivity)target;
            int INITIAL_VALUE = AdminEmojiEditActivity.$stable;
            // As with kind 1, each edit replaces the view model's draft with a freshly read emoji
            // form.
            emojiActivity.getViewModel().setDraft(emojiActivity.getEmojiForm());
            break;
         case 6:
            break;
         default:
      }

   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // Every case falls through to the switch's end, so nothing happens for any kind.
      switch (this.kind) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
      }
   }

   /**
    * No kind reacts here (kind 6, a search view's query watch, is SearchViewQueryWatcher).
    */
   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      switch (this.kind) {
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
            break;

         default:
      }

   }
}
