/*
 * Click listener that forwards a click to the host's DirectConversationActivity.openAttachments
 * with the stored position, the clicked view and the status; both flag branches do the same.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.entity.Status;

public final class DirectConversationClickListener implements View.OnClickListener {

    public final byte flag;
    public final ChatActionListener host;
    public final Status conversation;
    public final int position;

    public DirectConversationClickListener(ChatActionListener host, Status conversation, int position, byte flag) {
        this.flag = flag;
        this.host = host;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        int position = this.position;
        Status conversation = this.conversation;
        ChatActionListener host = this.host;
        switch (flag) {
            case 0: {
                DirectConversationActivity activity = host.activity;
                // getClass() makes a null view fail here with NullPointerException rather than
                // inside openAttachments.
                it.getClass();
                activity.openAttachments(position, it, conversation);
                return;
            }
            default: {
                DirectConversationActivity activity = host.activity;
                it.getClass();
                activity.openAttachments(position, it, conversation);
                return;
            }
        }
    }
}
