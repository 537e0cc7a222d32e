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
    * Picks the branch in each callback. target must be the type that branch casts to, or a
    * ClassCastException follows.
    */
   public final byte kind;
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
    * Kinds 0–5 and the default act here. Kind 6 does nothing here because its work is in
    * onTextChanged.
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
            announcementActivity.getViewModel().updateForm(announcementActivity.buildFormState());
            break;
         case 2:
            ((Button)target).setEnabled(!(editable == null || os7.f0(editable)));
            break;
         case 3:
            AdminEmojiEditActivity emojiActivity = (AdminEmojiEditActivity)target;
            int INITIAL_VALUE = AdminEmojiEditActivity.INITIAL_VALUE;
            emojiActivity.getViewModel().updateForm(emojiActivity.getEmojiForm());
            break;
         case 4:
            EmojiPickerFragment picker = (EmojiPickerFragment)target;
            // Set before the updates below so they see the picker as initialized.
            picker.initialized = true;
            picker.updateEmptyText();
            picker.updateCount();
            picker.updateRecents();
            SearchViewModel searchViewModel = picker.getViewModel();
            String text = String.valueOf(editable);
            MutableStateFlow textState = searchViewModel.text;
            textState.getClass();
            textState.setValue(text);
            picker.getBinding().placeholder.setVisibility(
                  picker.hasCollection() || editable != null && !os7.f0(editable) ? 8 : 0);
            break;
         case 5:
            QueryFragment fragment = (QueryFragment)target;
            RequestBodies companion = QueryFragment.Companion;
            QueryViewModel queryViewModel = fragment.getViewModel();
            // Null text, or a null toString, becomes the empty query.
            String query = "";
            if (editable != null) {
               String name = editable.toString();
               if (name != null) {
                  query = name;
               }
            }

            queryViewModel.getClass();
            queryViewModel.query = query;
            break;
         case 6:
            break;
         default:
            InputPanel panel = (SearchInputPanel)target;
            // Posted to the panel's handler, so the work runs after the current text change
            // returns, not inside it.
            panel.handler.post(new DispatchRunnable(panel, (byte)13));
      }

   }

   /**
    * No kind reacts before a change.
    */
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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
    * Only kind 6 reacts. It stores the current text in n0 and calls v with whether that text is
    * non-empty.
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
         case 6:
            SearchView searchView = (SearchView)this.target;
            boolean empty = TextUtils.isEmpty(searchView.n0 = searchView.C.getText());
            searchView.v(!empty);
            boolean option = searchView.l0;
            int visibility = 8;
            // J becomes visible only when l0 is set, e0 is not, and the text is empty. In that
            // case H is hidden.
            if (option && !searchView.e0 && empty) {
               searchView.H.setVisibility(8);
               visibility = 0;
            }

            searchView.J.setVisibility(visibility);
            searchView.r();
            searchView.u();
            // a0.i is called only when the text differs from m0. m0 is updated afterwards, so the
            // next change compares against this text.
            if (searchView.a0 != null && !TextUtils.equals(s, searchView.m0)) {
               searchView.a0.i(s.toString());
            }

            searchView.m0 = s.toString();
            break;
         default:
      }

   }
}
