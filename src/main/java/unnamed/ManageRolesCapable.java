package unnamed;

public interface ManageRolesCapable extends AdminAction {
    @Override
    default ModerationPermission getRequiredPermission() {
        return ModerationPermission.MANAGE_ROLES;
    }
}
