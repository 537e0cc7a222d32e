/*
 * Runs one of several ChatActivity tasks chosen by flag: 0 reports whether the composer may
 * proceed, 1 and 2 both refresh the message timeline, and any other value wraps the activity's
 * parameter in DefinitionParameters.
 */
package unnamed;

import kotlin.Unit;
import com.fenbevex.tusky.components.chat.ChatActivity;

import java.util.ArrayList;
import java.util.List;

public final class ChatActivityTask implements NoArgFunction {

    public final byte flag;
    public final ChatActivity activity;

    public ChatActivityTask(ChatActivity activity, byte flag) {
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        ChatActivity activity = this.activity;
        switch (flag) {
            case 0: {
                // composer and messages are assigned after construction; a null field at this
                // point is reported by Objects2.throwUninitialized with the field's name.
                ChatPresenter composer = activity.composer;
                if (composer == null) {
                    Objects2.throwUninitialized("composer");
                    throw null;
                }
                // True only when the composer is not loading and its view model's media list is
                // empty.
                return !composer.isLoading && ((List) composer.viewModel.media.getValue()).isEmpty();
            }
            case 1: {
                ChatTimeline messages = activity.messages;
                if (messages == null) {
                    Objects2.throwUninitialized("messages");
                    throw null;
                }
                messages.onRefresh();
                return Unit.INSTANCE;
            }
            case 2: {
                ChatTimeline messages = activity.messages;
                if (messages == null) {
                    Objects2.throwUninitialized("messages");
                    throw null;
                }
                messages.onRefresh();
                return Unit.INSTANCE;
            }
            default: {
                // The parameter is wrapped as a one-element list.
                Object[] values = {activity.getParameter()};
                return new DefinitionParameters(2, new ArrayList<>(java.util.Arrays.asList(values)));
            }
        }
    }
}
