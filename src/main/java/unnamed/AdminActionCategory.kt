package unnamed

/** The groups of the moderation actions, in the order the action lists show them. */
enum class AdminActionCategory {
    SIGN_UP,
    RESTRICT,
    LIFT,
    PROFILE,
    ACCESS,
    ROLES,
    DELETE,
}
