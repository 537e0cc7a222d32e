package unnamed;

/**
 * One of a Misskey user's role assignments as admin/show-user lists them ({@link UserDetails#getRoleAssigns}).
 * No caller reads its fields.
 */
public final class RoleAssignment {
}
