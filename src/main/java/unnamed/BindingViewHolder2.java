package unnamed;

/**
 * View holder whose item view is the binding's root.
 */
public final class BindingViewHolder2 extends BaseViewHolder {
  public final RootViewHolder binding;

  public BindingViewHolder2(RootViewHolder rootViewHolder) {
    super(rootViewHolder.getRoot());
    this.binding = rootViewHolder;
  }
}
