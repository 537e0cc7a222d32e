/*
 * Event value that pairs a delivered chat message with the local account ID it belongs to;
 * equality and hashing use both fields.
 */
package unnamed;

public final class ChatMessageDeliveredEvent implements AppEvent {

    public final ChatMessage chatMessage;

    public final long localAccountId;

    public ChatMessageDeliveredEvent(ChatMessage chatMsg, long localAcctId) {
        this.chatMessage = chatMsg;
        this.localAccountId = localAcctId;
    }

    /**
     * Returns false for a null account; otherwise returns true only when the account's id equals
     * localAccountId.
     */
    public final boolean matches(Account account) {
        return account != null && localAccountId == account.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChatMessageDeliveredEvent && chatMessage.equals(((ChatMessageDeliveredEvent)obj).chatMessage) && localAccountId == ((ChatMessageDeliveredEvent)obj).localAccountId) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a message hash of 2 with localAccountId 5 gives 2 * 31 + 5 = 67, since
        // Long.hashCode(5) is 5.
        int result = chatMessage.hashCode();
        result *= 31;
        int lhash = Long.hashCode(localAccountId);
        return lhash + result;
    }

    @Override
    public final String toString() {
        return "ChatMessageDeliveredEvent(chatMsg=" + chatMessage + ", localAccountId=" + localAccountId + ")";
    }
}
