/*
 * Holds a deferred action for the conversation activity, chosen by mode. Modes 0 and 1 read the
 * current value of the view model's state flow and call retry on it when it is set. Any other mode
 * builds Koin DefinitionParameters holding a single ConversationParams made from the account, the
 * conversation and the intent's status_id extra. The retry branches return Unit.
 */
package unnamed;

import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;

import java.util.ArrayList;
import kotlinx.coroutines.flow.StateFlow;

public final class DirectConversationLambda implements Provider2 {
    public final byte mode;
    public final DirectConversationActivity activity;

    public DirectConversationLambda(DirectConversationActivity directConversationActivity, byte b) {
        this.mode = b;
        this.activity = directConversationActivity;
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        final UnitObject unitObject = UnitObject.instance;
        DirectConversationActivity directConversationActivity = this.activity;
        switch (b) {
            case 0:
                int i = DirectConversationActivity.DEFAULT_INDEX;
                // The state flow may hold null, and then nothing is retried.
                QueryStateHolder queryStateHolder = (QueryStateHolder) ((StateFlow) directConversationActivity.getViewModel().stateHolder).getValue();
                if (queryStateHolder != null) {
                    queryStateHolder.retry();
                }
                return unitObject;
            case 1:
                int i2 = DirectConversationActivity.DEFAULT_INDEX;
                QueryStateHolder queryStateHolder2 = (QueryStateHolder) ((StateFlow) directConversationActivity.getViewModel().stateHolder).getValue();
                if (queryStateHolder2 != null) {
                    queryStateHolder2.retry();
                }
                return unitObject;
            default:
                int i3 = DirectConversationActivity.DEFAULT_INDEX;
                Account account = directConversationActivity.getAccount();
                ConversationRef conversationRef = directConversationActivity.conversation;
                if (conversationRef != null) {
                    // Flags value 2 has bit 0 clear, so the new one-element list is kept as given.
                    // status_id is null if the intent has no such extra.
                    return new DefinitionParameters(2, new ArrayList(java.util.Arrays.asList(new Object[]{new ConversationParams(account, conversationRef, directConversationActivity.getIntent().getStringExtra("status_id"))})));
                }
                // An unset conversation ends here: the helper is called with the field name, and
                // if it returns, throw null raises a NullPointerException.
                DrawerUtils.throwUninitialized("conversation");
                throw null;
        }
    }
}
