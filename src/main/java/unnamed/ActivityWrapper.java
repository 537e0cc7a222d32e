package unnamed;

import com.fenbevex.tusky.components.chat.ChatActivity;

/** The chat screen's activity, held for ChatPresenter's lazily made value (DispatchTask kind 8). */
public final class ActivityWrapper {
    public final ChatActivity activity;

    public ActivityWrapper(ChatActivity activity) {
        this.activity = activity;
    }
}
