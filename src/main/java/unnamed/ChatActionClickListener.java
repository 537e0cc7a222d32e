/*
 * Handles taps on a direct conversation row and picks the action by kind. Kind 2 opens the profile
 * of the tapped account through the adapter's activity. Every other kind adds the string in second
 * to the media set of the view model's Opened state. The two Object fields are cast according to
 * the kind, so the constructor's arguments must match the kind that is passed.
 */
package unnamed;

import android.view.View;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A chat row's taps (ClickActionHandler's kinds 2 and 3, moved out of that merged listener): kind
 * 2 opens the account, kind 3 shows the hidden media of the message.
 */
public final class ChatActionClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ChatActionClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        switch (this.kind) {
            case 2: {
                ChatActionListener holder0 = (ChatActionListener) first;
                Account3 account = (Account3) second;
                DirectConversationActivity host = holder0.activity;
                // The getClass calls work as null checks, so a missing activity, string or view
                // model throws NullPointerException here.
                host.getClass();
                host.onViewAccount(account.getId());
                return;
            }
            // Kind 3 and any other value.
            default: {
                ChatActionListener holder0 = (ChatActionListener) first;
                String account = (String) second;
                DirectConversationActivity activity = holder0.activity;
                activity.getClass();
                account.getClass();
                ConversationViewModel viewModel = activity.getViewModel();
                viewModel.getClass();
                MutableStateFlow stateFlowHolder = viewModel.state;
                Opened state = (Opened) stateFlowHolder.getValue();
                // The copy holds the media set with this string added and replaces the flow's
                // value, so collectors of the state see the change.
                stateFlowHolder.setValue(Opened.copy(state, null, SetUtils.plusElement(state.media, account), 1));
                return;
            }
        }
    }
}
