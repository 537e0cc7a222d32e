/*
 * RecyclerView holder for any view binding: the binding's root becomes the item view and the
 * binding is kept for access to its views.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BindingViewHolder2 extends RecyclerView.ViewHolder {
  public final ViewBinding binding;

  public BindingViewHolder2(ViewBinding rootViewHolder) {
    super(rootViewHolder.getRoot());
    this.binding = rootViewHolder;
  }
}
