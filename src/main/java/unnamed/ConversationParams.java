package unnamed;

/**
 * What ConversationViewModel is made with (DirectConversationLambda's parameters): the account
 * the conversation is read and written as, the conversation and the status it was opened at (the
 * intent's "status_id", or null).
 */
public final class ConversationParams {
    public final Account account;
    public final ConversationRef conversation;
    public final String statusId;

    public ConversationParams(Account account, ConversationRef conversation, String statusId) {
        this.account = account;
        this.conversation = conversation;
        this.statusId = statusId;
    }
}
