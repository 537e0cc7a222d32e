package unnamed

/** Why an admin screen closes itself: its account is gone, or the server has no admin API. */
enum class AccountError {
    ACCOUNT_GONE,
    NO_ADMIN_API,
}
