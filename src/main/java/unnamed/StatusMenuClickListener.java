/*
 * A menu click handler for a status shown in a direct conversation, with mode selecting the
 * action. Mode 0 toggles the favourite through the activity's view model, and any other mode opens
 * the status. Both paths return true, marking the click as handled.
 */
package unnamed;

import android.view.MenuItem;

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.entity.Status;

public final class StatusMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final byte mode;
    public final DirectConversationActivity activity;
    public final Status status;

    public StatusMenuClickListener(final DirectConversationActivity activity, final Status status, final byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.status = status;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        byte mode = this.mode;
        DirectConversationActivity activity = this.activity;
        Status status = this.status;

        switch (mode) {
            case 0:
                int i = DirectConversationActivity.DEFAULT_INDEX;
                item.getClass();
                ConversationViewModel conversationViewModel = activity.getViewModel();
                boolean z = status.getFavourited();
                // The requested state is the opposite of the current one: a favourited status is
                // un-favourited, and an un-favourited one is favourited.
                boolean newState = !z;
                conversationViewModel.getClass();
                // MultiActionCoroutine kind 5 (its file has another shape) written out: ConversationViewModel.favourite
                conversationViewModel.favourite(status, newState);
                return true;
            default:
                int j = DirectConversationActivity.DEFAULT_INDEX;
                item.getClass();
                // Opens the status using both its ID and its URL.
                activity.openStatus(status.getId(), status.getUrl());
                return true;
        }
    }
}
