package unnamed

/**
 * The handler of relationship actions that ModerationViewModel and StatusRepository are given. Its
 * runAction runs an action for an account (RunActionContinuation is its state machine's frame);
 * undoFollow is called only from files still left out.
 */
class NotificationActionHandler {
    /** Runs the action for the account and gives back what it gives; no action gives null. */
    suspend fun runAction(account: Account?, action: (suspend (Account?) -> Any?)?): Any? = action?.invoke(account)
}
