/*
 * Handles a menu click by opening OutboxActivity from whichever screen created the listener. The
 * type byte says what the stored activity really is: 0 for chat, 1 for direct conversation,
 * anything else for drafts. The chat and direct-conversation paths pass the current account id
 * under "outbox_account_id", and the drafts path starts the outbox without it. Every path returns
 * true, marking the click as handled.
 */
package unnamed;

import android.content.Intent;
import android.view.MenuItem;

import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.components.drafts.DraftsActivity;
import com.fenbevex.tusky.components.drafts.OutboxActivity;

public final class OutboxMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final byte type;
    public final ThemedBaseActivity activity;

    public OutboxMenuClickListener(ThemedBaseActivity activity, byte typeId) {
        this.type = typeId;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        byte type = this.type;
        ThemedBaseActivity activity = this.activity;
        // type must match the activity's actual class, or the cast throws ClassCastException; any
        // value other than 0 or 1 takes the drafts path.
        switch (type) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) activity;
                // A null item throws here, before any activity is launched.
                item.getClass();
                chatActivity.startActivity(
                        new Intent(chatActivity, OutboxActivity.class)
                                .putExtra("outbox_account_id", chatActivity.getActiveAccount().id)
                );
                return true;
            case 1:
                DirectConversationActivity dmActivity = (DirectConversationActivity) activity;
                item.getClass();
                dmActivity.startActivity(
                        new Intent(dmActivity, OutboxActivity.class)
                                .putExtra("outbox_account_id", dmActivity.getAccount().id)
                );
                return true;
            default:
                DraftsActivity draftsActivity = (DraftsActivity) activity;
                item.getClass();
                draftsActivity.startActivity(new Intent(draftsActivity, OutboxActivity.class));
                return true;
        }
    }
}
