/*
 * Copies the field's text into the fragment's QueryViewModel after each edit; the before-change
 * and on-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A query screen's field watch (once MultiTextWatcher's kind 5): the text becomes the view model's
 * query.
 */
public final class QueryTextWatcher implements TextWatcher {
   public final QueryFragment target;

   public QueryTextWatcher(QueryFragment target) {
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
            QueryFragment fragment = this.target;
            RequestBodies companion = QueryFragment.Companion;
            // ViewModelProvider returns the fragment's existing view model on each edit, so the
            // query lands on the same instance each time.
            QueryViewModel queryViewModel = fragment.getViewModel();
            // A null editable leaves the query empty rather than null, like the view model's
            // initial value.
            String query = "";
            if (editable != null) {
               String name = editable.toString();
               if (name != null) {
                  query = name;
               }
            }

            queryViewModel.getClass();
            queryViewModel.query = query;
   }
}
