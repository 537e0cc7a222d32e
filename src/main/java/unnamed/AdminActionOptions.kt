package unnamed

/**
 * What the moderation dialog offers for an action: a typed confirmation and warning for a dangerous
 * one, the message to the account and the private note fields, the notify switch and its default,
 * and whether the action resolves the report it is taken from.
 */
data class AdminActionOptions(
    val isDangerous: Boolean = false,
    val canNotify: Boolean = false,
    val resolvesReports: Boolean = false,
    val showMessage: Boolean = false,
    val showNote: Boolean = false,
    val notifyByDefault: Boolean = false,
)
