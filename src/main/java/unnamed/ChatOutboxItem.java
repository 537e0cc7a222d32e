package unnamed;

import java.util.List;

/** A chat message waiting in the outbox (an entry of kind "chat"): its notice has the chat error title. */
public final class ChatOutboxItem extends OutboxItem {
    public ChatOutboxItem(OutboxEntity entry, String text, List items) {
        super(entry, text, items);
    }
}
