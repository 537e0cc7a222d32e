package unnamed;

import com.fenbevex.tusky.components.chat.ChatActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * What a chat screen collects, by kind. Kind 21 (ChatStateCollector's variant 0): the longest
 * message the chat's account may send, as its server tells; the compose bar takes it as its
 * length limit and redraws its send button.
 */
public final class CollectHandler implements FlowCollector {
    public final ChatActivity activity;
    public final byte kind;

    public CollectHandler(ChatActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (kind != 21) {
            throw new IllegalArgumentException("CollectHandler kind " + kind);
        }
        ChatPresenter composer = activity.composer;
        if (composer != null) {
            composer.maxLength = ((Number) value).intValue();
            composer.updateSendButton();
        }
        return Unit.INSTANCE;
    }
}
