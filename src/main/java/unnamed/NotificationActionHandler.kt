package unnamed

/**
 * The handler of relationship actions that ModerationViewModel and StatusRepository are given. Its
 * actions (runAction, undoFollow) are called only from files still left out, so it has no member yet.
 */
class NotificationActionHandler
