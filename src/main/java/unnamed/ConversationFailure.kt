package unnamed

/** What failed on the conversations list (ConversationFailureCollector says it in a snackbar). */
sealed interface ConversationFailure

/** A change of [item] failed: it goes back into the list and [messageRes] says so. */
class ConversationFailureMessage(@JvmField val item: Conversation, @JvmField val messageRes: Int) : ConversationFailure

/** A load failed with [error]. */
class ConversationFailureError(@JvmField val error: Throwable) : ConversationFailure
