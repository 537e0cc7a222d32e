/*
 * A RecyclerView holder whose item view is the binding's root, cast to ConstraintLayout. It keeps
 * the given AnnouncementHolder and the binding.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ConstraintViewHolder2 extends ViewHolder {
   public final AnnouncementHolder adapter;
   public final LayoutBinding binding;

   public ConstraintViewHolder2(AnnouncementHolder adapter, LayoutBinding binding) {
      super((ConstraintLayout)binding.root);
      this.adapter = adapter;
      this.binding = binding;
   }
}
