package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A search input panel's field watch (once MultiTextWatcher's other kinds): each change posts the
 * panel's update to its handler.
 */
public final class SearchPanelTextWatcher implements TextWatcher {
   public final SearchInputPanel target;

   public SearchPanelTextWatcher(SearchInputPanel target) {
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
            InputPanel panel = this.target;
            // Posted to the panel's handler, so the work runs after the current text change
            // returns, not inside it.
            panel.handler.post(new InputPanelUpdate(panel));
   }
}
