package unnamed;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import social.ree.chudsky.R;

/**
 * MixedListAdapter's kind 0, the chat list's rows, written out here: the hub also holds a settings
 * list and a search list whose classes have no file. Each row (item_chat, StatusViewHolder3) is a
 * CacheKey3 that source (the fragment's ListAdapterProxy) gives: the chat's account, its unread
 * count, its last message (the account's own prefixed) and when it last changed. A tap opens the
 * chat: ClickActionHandler's kind 0, written out in onBindViewHolder.
 */
public final class ChatRowsAdapter extends RecyclerView.Adapter {
    public final Object source;
    public final StatusDisplayOptions options;
    public final DirectMessagesFragment fragment;
    public final String accountId;

    public ChatRowsAdapter(ReportItemSource source, StatusDisplayOptions options, DirectMessagesFragment fragment, String accountId) {
        this.source = source;
        this.options = options;
        this.fragment = fragment;
        this.accountId = accountId;
    }

    @Override
    public int getItemCount() {
        return ((ReportItemSource) source).size();
    }

    @Override
    public long getItemId(int position) {
        return ((CacheKey3) ((ReportItemSource) source).getItem(position)).domain.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusViewHolder3(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder3 vh = (StatusViewHolder3) holder;
        CacheKey3 item = (CacheKey3) ((ReportItemSource) source).getItem(position);
        Account3 account = item.account;
        String name = account.getDisplayName();
        vh.displayName.setText(name != null ? EmojiUtils.replaceEmojisInternal(name, account.getEmojis(), vh.displayName, true) : "");
        vh.username.setText(vh.username.getContext().getString(R.string.status_username_format, account.getUsername()));
        vh.bindTimestamp(item.expiresAt, options);
        vh.avatarInset.setVisibility(options.showBotOverlay && account.isBot() ? View.VISIBLE : View.GONE);
        AvatarLoader.loadAvatar(account.getAvatar(), vh.avatar, vh.itemView.getResources().getDimensionPixelSize(R.dimen.avatar_radius_48dp), options.animateAvatars);
        vh.unreadBadge.setVisibility(item.timestampMillis > 0 ? View.VISIBLE : View.GONE);
        vh.unreadBadge.setText(item.timestampMillis > 99 ? ":)" : String.valueOf(item.timestampMillis));
        TextView text = vh.content;
        ChatMessage last = item.attachment;
        CharSequence shown = "";
        // the text, else the link's label (the attachment's label waits on Attachment.getLabelRes)
        if (last != null && last.getContent() != null) {
            text.setTypeface(null, Typeface.NORMAL);
            shown = EmojiUtils.replaceEmojisInternal(last.getContent(), last.getEmojis(), text, true);
        } else if (last != null && last.getLink() != null) {
            text.setTypeface(null, Typeface.ITALIC);
            shown = text.getResources().getString(R.string.link);
        }
        if (last != null && last.getAccountId().equals(accountId)) {
            shown = SpannableStringBuilder.valueOf(text.getResources().getText(R.string.chat_our_last_message)).append(": ").append(shown);
        }
        text.setText(shown);
        View.OnClickListener open = v -> {
            // ClickActionHandler kind 0: the row's chat opens for the fragment's account.
            int pos = vh.getBindingAdapterPosition();
            ConversationList list = fragment.conversations;
            if (pos < 0 || pos >= list.items.size()) return;
            LinkSheetActivity activity = fragment.bottomSheetActivity;
            activity.startActivityWithAnimation(AppHelpers2.createChatIntentFor(activity, fragment.accountId, (ChatNotificationData) list.items.get(pos)));
        };
        // ClickHandler2 kind 1: the avatar opens the partner's profile
        vh.avatar.setOnClickListener(new ClickHandler2(fragment, item, (byte) 1));
        text.setOnClickListener(open);
        vh.itemView.setOnClickListener(open);
    }
}
