/*
 * RecyclerView holder that keeps a row binding and uses the binding's root as the item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ChipViewHolder extends RecyclerView.ViewHolder {
   public final FederationRowBinding chip;

   public ChipViewHolder(FederationRowBinding binding) {
      super(binding.root);
      this.chip = binding;
   }
}
