package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row holding its view. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
   public ItemViewHolder(View view) {
      super(view);
   }
}
