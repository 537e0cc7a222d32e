package unnamed;

import java.util.Comparator;

/** A chat's messages newest first, by their ids (MessageIds). */
public final class MessageOrdering {
    public static final Comparator<ChatMessage> COMPARATOR = (first, second) -> MessageIds.compare(second.getId(), first.getId());

    private MessageOrdering() {
    }
}
