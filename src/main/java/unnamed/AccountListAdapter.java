/*
 * Fills a RecyclerView with account rows. Each row shows the display name with custom emoji, a
 * formatted username, a rounded avatar and a clear-icon action button. The constructor hands the
 * block handler to the superclass and keeps a string resource for the button label plus a
 * callback. Rows are inflated from item_account_action and wrapped in RowViewHolder, and binding
 * reads the account at the given position from the inherited items list. The button and the whole
 * row each get an AccountClickListener on the same account, told apart by a byte flag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import androidx.recyclerview.widget.RecyclerView;
import social.ree.chudsky.R;

public final class AccountListAdapter extends FooterItemsAdapter {
    /**
     * String resource id used as the action button's content description for every bound row.
     */
    public final int contentDescriptionRes;
    public final UnaryFunction clickAction;

    public AccountListAdapter(AccountBlockHandler accountBlockHandler, int i, UnaryFunction function1) {
        super(accountBlockHandler);
        this.contentDescriptionRes = i;
        this.clickAction = function1;
    }

    /** An account row with its action button (item_account_action). */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowViewHolder(RowBinding2.bindActionRow(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_action, parent, false)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        // Any holder that is not a RowViewHolder is skipped, so only account rows are bound here.
        if (!(baseViewHolder instanceof RowViewHolder)) {
            return;
        }
        final Account3 account = (Account3) this.items.get(i);
        RowBinding2 binding = ((RowViewHolder) baseViewHolder).binding;
        Context context = ((RelativeLayout) binding.root).getContext();
        EmojiTextView emojiTextView = (EmojiTextView) binding.displayName;
        ImageButton iconButton = (ImageButton) binding.actionButton;
        emojiTextView.setText(EmojiUtils.replaceEmojis(account.getName(), account.getEmojis(), emojiTextView));
        TextView usernameView = (TextView) binding.username;
        usernameView.setText(context.getString(R.string.status_username_format, account.getUsername()));
        // Corner radius comes from avatar_radius_48dp, and GIF animation is read from the
        // animateGifAvatars key in the default shared preferences, which counts as false when the
        // key is absent.
        AvatarLoader.loadAvatar(account.getAvatar(), (ImageView) binding.avatar, context.getResources().getDimensionPixelSize(R.dimen.avatar_radius_48dp), context.getSharedPreferences(PreferenceHelper.getDefaultPrefsName(context), 0).getBoolean("animateGifAvatars", false));
        iconButton.setImageResource(R.drawable.ic_clear_24dp);
        iconButton.setContentDescription(context.getString(this.contentDescriptionRes));
        // Flag 0 marks a click on the action button and flag 1 a click on the row itself.
        iconButton.setOnClickListener(new AccountClickListener(this, account, (byte) 0));
        ((RelativeLayout) binding.root).setOnClickListener(new AccountClickListener(this, account, (byte) 1));
    }
}
