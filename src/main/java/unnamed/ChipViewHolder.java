package unnamed;

/**
 * The item view is binding.root. The binding is kept so its child views can be reached without
 * lookups.
 */
public final class ChipViewHolder extends BaseViewHolder {
   public final ChipBinding chip;

   public ChipViewHolder(ChipBinding binding) {
      super(binding.root);
      this.chip = binding;
   }
}
