package unnamed

/**
 * Whether the main screen still stands for a signed-in session: the log-out confirmation
 * (LogoutConfirmListener) marks it inactive before the next screen opens and this one closes.
 */
class MainSessionState {
    var isActive = true
}
