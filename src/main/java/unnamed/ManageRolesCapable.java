/*
 * Rule sections that require the MANAGE_ROLES moderation permission by default.
 */
package unnamed;

public interface ManageRolesCapable extends RuleSection {
    @Override
    default ModerationPermission requiredPermission() {
        return ModerationPermission.MANAGE_ROLES;
    }
}
