/*
 * Binds a follow-request style row for list membership, with the accept button hidden and the
 * reject button used as the single action. A click looks up the row's (account, flag) pair and
 * either calls addAccount on the owning fragment or launches AttachmentUploader in the fragment
 * view model's scope.
 */
package unnamed;

import kotlin.Pair;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FollowRequestItemBinding binding;
    public final ItemListAdapter adapter;

    public AccountViewHolder(ItemListAdapter adapter, FollowRequestItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        binding.acceptButton.setVisibility(View.GONE);
        binding.rejectButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int pos = getBindingAdapterPosition();
        // A holder that is not bound to an adapter position ignores the click rather than reading
        // a wrong item.
        if (pos == RecyclerView.NO_POSITION) return;
        Pair item = (Pair) adapter.getItem(pos);
        Account3 account = (Account3) item.getFirst();
        boolean isMember = (Boolean) item.getSecond();
        ItemListAdapter adapter1 = this.adapter;
        AccountsInListFragment fragment = adapter1.fragment;
        // A true flag calls addAccount with the account id; a false flag starts the coroutine with
        // the list id.
        if (isMember) {
            fragment.addAccount(account.getId());
        } else {
            RelationshipViewModel2 vm = fragment.getViewModel();
            String listId = fragment.listId;
            if (listId != null) {
                CoroutineBuilders.launch(ChannelFactory2.viewModelScope(vm), null, null, new AttachmentUploader(vm, account, listId, null), 3);
            } else {
                // A listId that was never set is reported through DrawerUtils; if that returns,
                // throw null raises NullPointerException.
                DrawerUtils.throwUninitialized("listId");
                throw null;
            }
        }
    }
}
