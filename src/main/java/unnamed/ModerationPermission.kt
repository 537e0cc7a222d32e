package unnamed

/**
 * A moderation right a staff role grants on a server (from a Mastodon role's permissions, a Pleroma
 * or Akkoma privilege, or a Misskey/Mitra role). Stored by [name], so renaming a constant drops it
 * from saved roles.
 */
enum class ModerationPermission {
    VIEW_DASHBOARD,
    VIEW_AUDIT_LOG,
    VIEW_DEVOPS,
    VIEW_USERS,
    APPROVE_USERS,
    MANAGE_USER_STATE,
    MANAGE_USER_ACCESS,
    MANAGE_USER_TAGS,
    DELETE_USERS,
    MANAGE_INVITES,
    VIEW_POSTS,
    MANAGE_POSTS,
    MANAGE_REPORTS,
    MANAGE_APPEALS,
    MANAGE_FEDERATION,
    MANAGE_BLOCKS,
    MANAGE_RELAYS,
    MANAGE_SETTINGS,
    MANAGE_RULES,
    MANAGE_ROLES,
    MANAGE_ANNOUNCEMENTS,
    MANAGE_CUSTOM_EMOJIS,
    MANAGE_TAXONOMIES,
    MANAGE_WEBHOOKS,
}
