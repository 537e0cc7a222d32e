package unnamed;

/**
 * A moderation action an admin takes on an account. Declared in the order the switches of
 * ModerationActions list them; ModerationActions.allModerationActions gives the order shown to
 * users.
 */
public enum AdminAction {
    REJECT(ModerationPermission.APPROVE_USERS),
    APPROVE(ModerationPermission.APPROVE_USERS),
    SUSPEND(ModerationPermission.MANAGE_USER_STATE),
    UNSUSPEND(ModerationPermission.MANAGE_USER_STATE),
    DISABLE(ModerationPermission.MANAGE_USER_STATE),
    ENABLE(ModerationPermission.MANAGE_USER_STATE),
    SILENCE(ModerationPermission.MANAGE_USER_STATE),
    UNSILENCE(ModerationPermission.MANAGE_USER_STATE),
    SENSITIZE(ModerationPermission.MANAGE_USER_STATE),
    UNSENSITIZE(ModerationPermission.MANAGE_USER_STATE),
    DELETE(ModerationPermission.DELETE_USERS),
    DELETE_MEDIA(ModerationPermission.DELETE_USERS),
    REMOVE_AVATAR(ModerationPermission.MANAGE_USER_STATE),
    REMOVE_HEADER(ModerationPermission.MANAGE_USER_STATE),
    CONFIRM_EMAIL(ModerationPermission.MANAGE_USER_ACCESS),
    RESEND_CONFIRMATION(ModerationPermission.MANAGE_USER_ACCESS),
    FORCE_PASSWORD_RESET(ModerationPermission.MANAGE_USER_ACCESS),
    RESET_PASSWORD(ModerationPermission.MANAGE_USER_ACCESS),
    PASSWORD_RESET_LINK(ModerationPermission.MANAGE_USER_ACCESS),
    DISABLE_TWO_FACTOR(ModerationPermission.MANAGE_USER_ACCESS),
    GRANT_ADMIN(ModerationPermission.MANAGE_ROLES),
    REVOKE_ADMIN(ModerationPermission.MANAGE_ROLES),
    GRANT_MODERATOR(ModerationPermission.MANAGE_ROLES),
    REVOKE_MODERATOR(ModerationPermission.MANAGE_ROLES),
    WARN(ModerationPermission.MANAGE_USER_STATE);

    /** The actions in declaration order (Kotlin's enum entries). */
    public static final kotlin.enums.EnumEntries<AdminAction> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    /** The moderation right the action needs (chosen by the rights' names; the code fixes none per action). */
    public final ModerationPermission permission;

    AdminAction(ModerationPermission permission) {
        this.permission = permission;
    }

    /**
     * The action that declines a pending sign-up: REJECT where the accounts area offers it for the
     * account and the role grants its right, else DELETE on the same terms, else null.
     */
    public static AdminAction getDefault(AccountFilterPolicy accounts, AdminPermissions role, Account2 account) {
        java.util.List offered = accounts.getAccounts(account);
        for (AdminAction action : new AdminAction[] {REJECT, DELETE}) {
            if (offered.contains(action) && role.permissions.contains(action.permission)) {
                return action;
            }
        }
        return null;
    }
}
