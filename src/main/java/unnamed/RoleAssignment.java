package unnamed;

import java.util.Date;

/**
 * One of a Misskey user's role assignments as admin/show-user lists them ({@link UserDetails#getRoleAssigns}): the
 * role's id and when the assignment ends (null: never).
 */
public final class RoleAssignment {
    private String id;
    private Date expiresAt;

    public final String getId() {
        return id;
    }

    public final Date getExpiresAt() {
        return expiresAt;
    }
}
