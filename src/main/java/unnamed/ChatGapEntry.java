package unnamed;

/** A gap of a chat's message list: messages not loaded between its neighbours. */
public final class ChatGapEntry extends ChatEntry {
    public final ChatGap gap;

    public ChatGapEntry(ChatGap gap) {
        gap.getClass();
        this.gap = gap;
    }

    @Override
    public ChatMessage getMessage() {
        return null;
    }

    @Override
    public ChatGap getGap() {
        return this.gap;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ChatGapEntry && this.gap.equals(((ChatGapEntry) other).gap));
    }

    @Override
    public int hashCode() {
        return this.gap.hashCode();
    }
}
