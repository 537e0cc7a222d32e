/*
 * Holds the text view and the check view of a list row, looked up once by id when the holder is
 * created.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import social.ree.chudsky.R;

public final class CheckableViewHolder extends RecyclerView.ViewHolder {
   public final TextView textView;
   public final View checkView;

   public CheckableViewHolder(View view) {
      super(view);
      // Below API level 26 the row's root view is made focusable here; from 26 on it keeps
      // whatever the layout set.
      if(Build.VERSION.SDK_INT < 26) {
         view.setFocusable(true);
      }

      // The row layout must contain both ids, or the fields stay null.
      this.textView = (TextView)view.findViewById(R.id.exo_text);
      this.checkView = view.findViewById(R.id.exo_check);
   }
}
