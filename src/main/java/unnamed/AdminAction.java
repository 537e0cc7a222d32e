package unnamed;

/**
 * A moderation action an admin takes on an account. Declared in the order the switches of
 * ModerationActions list them; ModerationActions.allModerationActions gives the order shown to
 * users.
 */
public enum AdminAction {
    REJECT,
    APPROVE,
    SUSPEND,
    UNSUSPEND,
    DISABLE,
    ENABLE,
    SILENCE,
    UNSILENCE,
    SENSITIZE,
    UNSENSITIZE,
    DELETE,
    DELETE_MEDIA,
    REMOVE_AVATAR,
    REMOVE_HEADER,
    CONFIRM_EMAIL,
    RESEND_CONFIRMATION,
    FORCE_PASSWORD_RESET,
    RESET_PASSWORD,
    PASSWORD_RESET_LINK,
    DISABLE_TWO_FACTOR,
    GRANT_ADMIN,
    REVOKE_ADMIN,
    GRANT_MODERATOR,
    REVOKE_MODERATOR,
    WARN
}
