package unnamed

/**
 * The actions the admin console offers on another server. The instance pane picks each one's icon
 * and confirmation text by ordinal, which fixes this order.
 */
enum class FederationActionType {
    STOP_DELIVERY,
    RESUME_DELIVERY,
    REFRESH,
    PURGE_MEDIA,
    PURGE_ALL,
    CLEAR_ERRORS,
    EXPIRE_KEYS,
    MARK_SENSITIVE,
    UNMARK_SENSITIVE,
    REJECT_REPORTS,
    ACCEPT_REPORTS,
    REJECT_QUOTES,
    ACCEPT_QUOTES,
}
