package unnamed;

/**
 * A gap in a chat's message list: messages between two loaded ones that are not loaded yet. Gaps
 * with the same id are the same gap.
 */
public final class ChatGap {
    public final String id;

    public ChatGap(String id) {
        id.getClass();
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ChatGap && this.id.equals(((ChatGap) other).id));
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return "ChatGap(id=" + this.id + ")";
    }
}
