/*
 * A single long-click listener that serves three kinds of rows, chosen by kind, with first, second
 * and third holding that case's objects. Kind 0 opens the thread of the pressed media tile. Kind 1
 * shows a popup menu for a direct-conversation message. Any other kind hands off to
 * EmojiPickerAdapter.showItemMenu. Every case returns true, which consumes the long press.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;

public final class StatusLongClickListener implements View.OnLongClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public StatusLongClickListener(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean onLongClick(View view) {
        byte kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                RoleViewHolder roleViewHolder = (RoleViewHolder) first;
                MediaFragment mediaFragment = (MediaFragment) second;
                MediaAdapter mediaAdapter = (MediaAdapter) third;
                int position = roleViewHolder.getAdapterPosition();
                // -1 means the holder has no adapter position; the tile lookup is skipped so
                // getTiles().get never receives -1, and the press is still consumed.
                if (position != -1) {
                    Draft draft = mediaAdapter.getTiles().get(position).draft;
                    ThemedBaseActivity activity = (ThemedBaseActivity) mediaFragment.requireActivity();
                    int mode = ViewThreadActivity.MODE;
                    // The thread is opened from the tile draft's statusId and statusUrl, through
                    // the activity's startActivityWithAnimation.
                    activity.startActivityWithAnimation(ViewThreadActivity.getIntent(mediaFragment.requireActivity(), draft.statusId, draft.statusUrl));
                }
                return true;
            case 1:
                ChatActionListener chatActionListener = (ChatActionListener) first;
                ConversationStatusItem conversationStatusItem = (ConversationStatusItem) second;
                // the text row of ChatActionListener (ChatMediaViewHolder, the media row, is left out)
                ChatActionListener.MessageViewHolder chatMediaViewHolder = (ChatActionListener.MessageViewHolder) third;
                DirectConversationActivity directConversationActivity = chatActionListener.activity;
                View chatBubbleLayout = chatMediaViewHolder.itemView;
                // getClass() only null-checks the activity.
                directConversationActivity.getClass();
                Status status = conversationStatusItem.status;
                // The popup is anchored to the message row's itemView.
                PopupMenu popupMenu = new PopupMenu(directConversationActivity, chatBubbleLayout);
                popupMenu.getMenu().add(R.string.direct_conversation_open_thread).setOnMenuItemClickListener(new StatusMenuClickListener(directConversationActivity, status, (byte) 1));
                // The favourite entry's label follows the status's current favourited flag. The
                // two StatusMenuClickListeners share the activity and status and differ only by
                // kind byte: 1 for opening the thread, 0 for favouriting.
                popupMenu.getMenu().add(status.getFavourited() ? R.string.action_unfavourite : R.string.action_favourite).setOnMenuItemClickListener(new StatusMenuClickListener(directConversationActivity, status, (byte) 0));
                String link = status.getUrl();
                // The link uses url and falls back to uri; when both are null, the open-in-web and
                // copy-link entries are left out.
                if (link == null) {
                    link = status.getUri();
                }
                if (link != null) {
                    // The two CopyMenuListeners take the same link and activity, in opposite
                    // argument order.
                    popupMenu.getMenu().add(R.string.action_open_in_web).setOnMenuItemClickListener(new CopyMenuListener(link, directConversationActivity));
                    popupMenu.getMenu().add(R.string.action_copy_link).setOnMenuItemClickListener(new CopyMenuListener(directConversationActivity, link));
                }
                popupMenu.show();
                return true;
            default:
                EmojiPickerAdapter.showItemMenu((EmojiViewHolder) first, (CustomEmoji2) second, (EmojiPickerAdapter) third);
                return true;
        }
    }
}
