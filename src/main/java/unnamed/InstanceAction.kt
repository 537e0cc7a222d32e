package unnamed

/** Actions an admin can take on a known server. */
enum class InstanceAction {
    STOP_DELIVERY,
    RESUME_DELIVERY,
    REFRESH,
    PURGE_MEDIA,
    MARK_SENSITIVE,
    UNMARK_SENSITIVE,
    REJECT_REPORTS,
    ACCEPT_REPORTS,
    REJECT_QUOTES,
    ACCEPT_QUOTES,
    CLEAR_ERRORS,
    EXPIRE_KEYS,
}
