package unnamed;

/**
 * An entry of a chat's message list (ChatTimeline's items, newest first): a message ({@link ChatMessageEntry})
 * or a gap of messages not loaded yet ({@link ChatGapEntry}).
 */
public abstract class ChatEntry {
    /** The message, null for a gap. */
    public abstract ChatMessage getMessage();

    /** The gap, null for a message. */
    public abstract ChatGap getGap();

    /** ItemMoveSuspend's name for {@link #getMessage()}. */
    public final ChatMessage message() {
        return getMessage();
    }

    /** ItemMoveSuspend's name for {@link #getGap()}. */
    public final ChatGap listItem() {
        return getGap();
    }

    /** ListContainsPredicate's name for {@link #getGap()}. */
    public final ChatGap peer() {
        return getGap();
    }
}
