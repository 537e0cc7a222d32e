/*
 * Reacts to each change of the SearchView's query text. It stores the new text in n0, sets the
 * visibility of H and J from l0, e0 and whether the text is empty, calls v, r and u, and passes
 * the query to a0 only when it differs from the last one seen in m0.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

/**
 * A search view's query watch (once MultiTextWatcher's kind 6): keeps the user's query, the
 * buttons' visibility and the query listener up to date.
 */
public final class SearchViewQueryWatcher implements TextWatcher {
   public final SearchView target;

   public SearchViewQueryWatcher(SearchView target) {
      this.target = target;
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void afterTextChanged(Editable editable) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
            SearchView searchView = this.target;
            // Stores the field's current text in n0 and tests it in a single step; an empty or
            // null text counts as empty.
            boolean empty = TextUtils.isEmpty(searchView.n0 = searchView.C.getText());
            searchView.v(!empty);
            boolean option = searchView.l0;
            int visibility = 8;
            // Example: with l0 true, e0 false and an empty query, H is hidden and J is set visible
            // (0). In every other case J is hidden (8), and H is left unchanged.
            if (option && !searchView.e0 && empty) {
               searchView.H.setVisibility(8);
               visibility = 0;
            }

            searchView.J.setVisibility(visibility);
            searchView.r();
            searchView.u();
            // If the text is the same as the previous one, a0 is not called, so the listener sees
            // each distinct query only once.
            if (searchView.a0 != null && !TextUtils.equals(s, searchView.m0)) {
               searchView.a0.i(s.toString());
            }

            searchView.m0 = s.toString();
   }
}
