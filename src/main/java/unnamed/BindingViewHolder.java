package unnamed;

public final class BindingViewHolder extends BaseViewHolder {
    public final RootViewHolder binding;

    /**
     * The binding's root view becomes this holder's item view.
     */
    public BindingViewHolder(RootViewHolder binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
