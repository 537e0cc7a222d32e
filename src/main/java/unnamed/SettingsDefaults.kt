package unnamed

/**
 * Where an account posts list's [PostsSettings] come from: [ROLE] until the user picks a filter
 * (private posts are listed where the role may see them), [NONE] once the pick is the user's.
 */
enum class SettingsDefaults {
    ROLE,
    NONE,
}
