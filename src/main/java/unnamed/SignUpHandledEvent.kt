package unnamed

/** A sign-up was approved from a notification of the admin account [accountId]. */
data class SignUpHandledEvent(val accountId: Long) : AppEvent
