/*
 * On each edit of the picker's search field, refreshes the picker's empty text, count and recents.
 * It then publishes the new text to the view model's text state flow and sets the action button's
 * visibility. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The emoji picker's search field watch (once MultiTextWatcher's kind 4): each change updates the
 * picker's lists and hands the text to its search.
 */
public final class EmojiPickerSearchWatcher implements TextWatcher {
   public final EmojiPickerFragment target;

   public EmojiPickerSearchWatcher(EmojiPickerFragment target) {
      this.target = target;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public void afterTextChanged(Editable editable) {
            EmojiPickerFragment picker = this.target;
            // The flag is set before the three updates below, so they already see it set.
            picker.initialized = true;
            picker.updateEmptyText();
            picker.updateCount();
            picker.updateRecents();
            SearchViewModel2 searchViewModel = picker.getViewModel();
            // String.valueOf turns a null editable into the text "null" instead of failing.
            String text = String.valueOf(editable);
            MutableStateFlow textState = searchViewModel.text;
            // getClass() throws a NullPointerException here if the view model's text flow is null,
            // before setValue is reached.
            textState.getClass();
            textState.setValue(text);
            // 8 is View.GONE and 0 is View.VISIBLE. For example, an empty search with no
            // collection shows the button, while typing "cat" hides it.
            picker.getBinding().actionButton.setVisibility(
                  picker.hasCollection() || editable != null && !StringUtils2.isBlank(editable) ? 8 : 0);
   }
}
