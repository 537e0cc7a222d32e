/*
 * RecyclerView holder for an AccountBinding: its root becomes the item view and the binding stays
 * available.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
  public final AccountBinding binding;

  public CardViewHolder(AccountBinding accountBinding) {
    super(accountBinding.root);

    this.binding = accountBinding;
  }
}
