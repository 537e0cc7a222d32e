package unnamed

/**
 * The moderation screen's effect once an action on the account went through: the text to tell, the account pane's
 * AccountMessageText under this name (its collector takes only AccountMessage).
 */
typealias ItemUpdated = AccountMessageText
