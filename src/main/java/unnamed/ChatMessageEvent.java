package unnamed;

/** A chat message came in for the account with this id (a chat notification). */
public final class ChatMessageEvent implements AppEvent {
    public final ChatMessage chatMessage;
    public final Long accountId;

    public ChatMessageEvent(ChatMessage chatMessage, Long accountId) {
        this.chatMessage = chatMessage;
        this.accountId = accountId;
    }

    /** Whether the message is for this account. */
    public final boolean matches(Account account) {
        return account != null && accountId != null && accountId == account.id;
    }
}
