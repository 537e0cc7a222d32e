package unnamed;

/**
 * View holder whose item view is the binding's root.
 */
public final class CardViewHolder extends BaseViewHolder {
  public final AccountBinding binding;

  public CardViewHolder(AccountBinding accountBinding) {
    super(accountBinding.root);

    this.binding = accountBinding;
  }
}
