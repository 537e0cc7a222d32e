package unnamed;

public class ViewHolderWrapper extends BaseViewHolder {
   public final RootViewHolder binding;

   /**
    * The binding's root view becomes this holder's item view.
    */
   public ViewHolderWrapper(RootViewHolder binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
