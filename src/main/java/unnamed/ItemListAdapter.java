/*
 * Paging RecyclerView adapter for account rows on a list screen; both kinds inflate the same row
 * binding. onCreateViewHolder picks the holder class by kind. onBindViewHolder fills in the
 * display name with emojis, the username and the avatar, and it passes the avatar loader values
 * read from two lazy delegates on the owning fragment. For pair items, the reject button's icon
 * and content description show whether the account is already in the list: remove when the flag is
 * true, add otherwise.
 */
package unnamed;

import kotlin.Pair;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import social.ree.chudsky.R;

/**
 * Kind 0 binds plain Account3 items. Any other kind binds Pair entries that pair an account
 * with a selected flag.
 */
public final class ItemListAdapter extends PagingAdapterBase {
    /**
     * Fixed at construction. It selects the diff callback, the holder type and the bind path, and
     * these must agree for the casts in the bind code to succeed.
     */
    public final byte kind;
    /**
     * Owning fragment: it supplies strings and avatar settings to the holders.
     */
    public final AccountsInListFragment fragment;

    public ItemListAdapter(AccountsInListFragment accountsInListFragment, byte b) {
        // Kind 1 (account and flag pairs) uses the pairs' diff callback (kind 2). Every other kind,
        // including 0 (accounts), uses the accounts' one (kind 1).
        super(b == 1 ? DiffCallback.CONVERSATION_ITEM : DiffCallback.ACCOUNT_TRACK);
        this.kind = b;
        this.fragment = accountsInListFragment;
    }

    @Override // unnamed.PagingAdapterBase
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        String string;
        switch (this.kind) {
            case 0:
                AccountItemViewHolder accountItemViewHolder = (AccountItemViewHolder) baseViewHolder;
                Object item = getItem(i);
                Account3 account3 = (Account3) item;
                FollowRequestItemBinding followRequestItemBinding = accountItemViewHolder.binding;
                TextView textView = followRequestItemBinding.displayNameTextView;
                TextView textView2 = followRequestItemBinding.displayNameTextView;
                // Emoji replacement needs the target TextView, so the same name view is passed
                // both as the receiver and as an argument.
                textView.setText(EmojiUtils.replaceEmojis(account3.getDisplayName(), account3.getEmojis(), textView2));
                followRequestItemBinding.usernameTextView.setText(account3.getUsername());
                String avatarUrl = account3.getAvatar();
                ImageView imageView = followRequestItemBinding.avatar;
                // The fragment is reached through the holder's adapter, so a holder must come from
                // this adapter.
                AccountsInListFragment accountsInListFragment = accountItemViewHolder.adapter.fragment;
                WindowMetricsHelper windowMetricsHelper = AccountsInListFragment.companion;
                // The first delegate value is read as a Number and passed as an int, the second as
                // a Boolean; other stored types fail the cast.
                AvatarLoader.load(avatarUrl, imageView, ((Number) accountsInListFragment.headerLoadStateAdapter$delegate.getValue()).intValue(), (Boolean) accountsInListFragment.footerLoadStateAdapter$delegate.getValue());
                return;
            default:
                AccountViewHolder accountViewHolder = (AccountViewHolder) baseViewHolder;
                // Kinds other than 0 expect Pair items with a Boolean second; a null second would
                // throw when it is unboxed.
                Pair queryParam = (Pair) getItem(i);
                Account3 account32 = (Account3) queryParam.getFirst();
                boolean booleanValue = ((Boolean) queryParam.getSecond()).booleanValue();
                FollowRequestItemBinding followRequestItemBinding2 = accountViewHolder.binding;
                TextView textView3 = followRequestItemBinding2.displayNameTextView;
                TextView textView4 = followRequestItemBinding2.displayNameTextView;
                textView3.setText(EmojiUtils.replaceEmojis(account32.getDisplayName(), account32.getEmojis(), textView4));
                followRequestItemBinding2.usernameTextView.setText(account32.getUsername());
                String avatarUrl2 = account32.getAvatar();
                ImageView imageView2 = followRequestItemBinding2.avatar;
                AccountsInListFragment accountsInListFragment2 = accountViewHolder.adapter.fragment;
                WindowMetricsHelper windowMetricsHelper2 = AccountsInListFragment.companion;
                AvatarLoader.load(avatarUrl2, imageView2, ((Number) accountsInListFragment2.headerLoadStateAdapter$delegate.getValue()).intValue(), (Boolean) accountsInListFragment2.footerLoadStateAdapter$delegate.getValue());
                ImageButton imageButton = followRequestItemBinding2.rejectButton;
                // True means the account is already in the list, so the button offers removal;
                // false offers adding it.
                if (booleanValue) {
                    imageButton.setImageResource(R.drawable.ic_reject_24dp);
                    string = accountsInListFragment2.getString(R.string.action_remove_from_list);
                } else {
                    imageButton.setImageResource(R.drawable.ic_plus_24dp);
                    string = accountsInListFragment2.getString(R.string.action_add_to_list);
                }
                imageButton.setContentDescription(string);
                return;
        }
    }

    @Override // unnamed.PagingAdapterBase
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both holder types wrap the same inflated layout; only the holder class differs by kind.
        switch (this.kind) {
            case 0:
                return new AccountItemViewHolder(this, FollowRequestItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
            default:
                return new AccountViewHolder(this, FollowRequestItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        }
    }
}
