/*
 * Wraps one non-null ChatMessage as a list entry whose getGap is always null. Equality and
 * hashCode delegate to the message, so two entries that hold equal messages compare equal.
 */
package unnamed;

/** A loaded message of a chat's message list. */
public final class ChatMessageEntry extends ChatEntry {
    public final ChatMessage value;

    public ChatMessageEntry(ChatMessage value) {
        // Rejects a null message.
        value.getClass();
        this.value = value;
    }

    @Override
    public ChatMessage getMessage() {
        return this.value;
    }

    @Override
    public ChatGap getGap() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ChatMessageEntry && this.value.equals(((ChatMessageEntry) other).value));
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }
}
