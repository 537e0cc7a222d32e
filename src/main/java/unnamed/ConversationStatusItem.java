package unnamed;

import com.fenbevex.tusky.entity.Status;

/** A message of the direct conversation, as its row's long-press menu (StatusLongClickListener kind 1) reads it. */
public final class ConversationStatusItem {
    public final Status status;

    public ConversationStatusItem(Status status) {
        this.status = status;
    }
}
