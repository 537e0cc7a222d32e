/*
 * Opens the chat for a direct-messages row when it is tapped. It reads the row's adapter position
 * at tap time, finds the chat at that index in the fragment's ConversationList, and starts the
 * chat intent for the fragment's account with an animation.
 */
package unnamed;

import android.view.View;
import com.fenbevex.tusky.components.chat.ChatActivity;

/**
 * A direct-messages row's tap (ClickActionHandler's kind 0, moved out of that merged listener):
 * its chat opens for the fragment's account.
 */
public final class ConversationRowClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public ConversationRowClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            StatusViewHolder3 holder0 = (StatusViewHolder3) first;
            DirectMessagesFragment fragment = (DirectMessagesFragment) second;
            // The position is read at click time, not at bind time, so a row that has moved still
            // opens its own chat. A value of -1 (RecyclerView.NO_POSITION) means the holder is no
            // longer bound, and the tap is ignored.
            int pos = holder0.getBindingAdapterPosition();
            if (pos == -1) return;
            ConversationList list = fragment.conversations;
            // Any position outside items is ignored, so a stale position never throws
            // IndexOutOfBoundsException.
            if (pos < 0 || pos >= list.items.size()) return;
            ThemedBaseActivity activity = fragment.bottomSheetActivity;
            // bottomSheetActivity must be set before any tap can be handled; if it is unset,
            // throwUninitialized throws.
            if (activity == null) { DrawerUtils.throwUninitialized("bottomSheetActivity"); throw null; }
            long accountId = fragment.accountId;
            Object item = list.items.get(pos);
            item.getClass();
            int marker = ChatActivity.DEFAULT_INDEX;
            // The list item must be a ChatNotificationData, or the cast throws ClassCastException.
            // The intent is built for the fragment's accountId.
            activity.startActivityWithAnimation(AppHelpers2.createChatIntentFor(activity, accountId, (ChatNotificationData) item));
            return;
        }
    }
}
