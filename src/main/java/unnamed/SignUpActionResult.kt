package unnamed

/** How a sign-up's Approve action from a notification ended. */
enum class SignUpActionResult { APPROVED, ALREADY_HANDLED }
