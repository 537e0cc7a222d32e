package unnamed

/** Answer of an admin password reset. */
class PasswordResetResult
