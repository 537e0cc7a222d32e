package unnamed;

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;

/** The direct conversation screen's menu, for the screen it belongs to. */
public final class ConversationMenuProvider {
    public final DirectConversationActivity activity;

    public ConversationMenuProvider(DirectConversationActivity activity) {
        this.activity = activity;
    }
}
