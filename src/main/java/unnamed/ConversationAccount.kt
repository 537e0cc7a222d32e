package unnamed

/**
 * An account as a conversation lists it (ConversationDraft): its id, its address (acct) and its
 * user name on its own server, whether it comes from a full account or from a mention.
 */
data class ConversationAccount(val id: String, val username: String, val localUsername: String)
