/*
 * Value object that pairs a chat with its last message, which may be null, and gives equality and
 * hashing over both fields.
 */
package unnamed;

public final class ChatWithLastMessage {
    public final ChatEntity chat;
    public final ChatMessageEntity lastMessage;

    public ChatWithLastMessage(ChatEntity chatEntity, ChatMessageEntity chatMessageEntity) {
        this.chat = chatEntity;
        this.lastMessage = chatMessageEntity;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatWithLastMessage)) {
            return false;
        }
        ChatWithLastMessage chatEntityWithLastMessage = (ChatWithLastMessage) obj;
        // chat is compared with a direct equals call, so it must be non-null, while lastMessage
        // goes through the null-safe comparison.
        if (!this.chat.equals(chatEntityWithLastMessage.chat) || !DrawerUtils.equalsNullSafe(this.lastMessage, chatEntityWithLastMessage.lastMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is chat.hashCode() * 31 plus the message's hash, or 0 for no message; for example,
        // a chat hash of 2 with a null message gives 62.
        int hashCode = this.chat.hashCode() * 31;
        ChatMessageEntity chatMessageEntity = this.lastMessage;
        return hashCode + (chatMessageEntity == null ? 0 : chatMessageEntity.hashCode());
    }

    @Override
    public final String toString() {
        return "ChatEntityWithLastMessage(chat=" + this.chat + ", lastMessage=" + this.lastMessage + ")";
    }
}
