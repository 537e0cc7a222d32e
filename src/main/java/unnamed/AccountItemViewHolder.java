package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A member row of the list members screen (ItemListAdapter kind 0): its one button takes the
 * account out of the list (the fragment's addAccount, as a search result of a member does).
 */
public final class AccountItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FollowRequestItemBinding binding;
    public final ItemListAdapter adapter;

    public AccountItemViewHolder(ItemListAdapter adapter, FollowRequestItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        binding.acceptButton.setVisibility(View.GONE);
        binding.rejectButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int pos = getBindingAdapterPosition();
        // A click while the adapter is changing has no row.
        if (pos == RecyclerView.NO_POSITION) return;
        Account3 account = (Account3) adapter.getItem(pos);
        adapter.fragment.addAccount(account.getId());
    }
}
