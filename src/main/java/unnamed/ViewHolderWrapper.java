package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class ViewHolderWrapper extends RecyclerView.ViewHolder {
   public final ViewBinding binding;

   /**
    * The binding's root view becomes this holder's item view.
    */
   public ViewHolderWrapper(ViewBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

   /** The holder's position in its adapter; -1 while it has none. */
   public final int position() {
      return this.getBindingAdapterPosition();
   }
}
