package unnamed;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

/**
 * What the signed-in account may do in the admin console: the kind of its staff role, the role's
 * name and the moderation rights it grants. {@link #NONE} is an account without a staff role.
 */
public final class AdminPermissions {
    public static final AdminPermissions NONE = new AdminPermissions(null, null, Collections.emptySet());

    /** The kind of the staff role, or null without one. */
    public final Role2 kind;
    /** The same kind, under the name role checks use. */
    public final Role2 role;
    /** The role's display name, if the server gives one. */
    public final String name;
    /** The granted {@link ModerationPermission}s. */
    public final Set permissions;
    /** The same rights, under the name permission checks use. */
    public final Set granted;

    public AdminPermissions(Role2 kind, String name, Set permissions) {
        permissions.getClass();
        this.kind = kind;
        this.role = kind;
        this.name = name;
        this.permissions = permissions;
        this.granted = permissions;
    }

    /** Whether the account has a staff role or any moderation right at all. */
    public final boolean hasAccess() {
        return this.kind != null || !this.permissions.isEmpty();
    }

    /** Whether any moderation right is granted. */
    public final boolean hasScopes() {
        return !this.permissions.isEmpty();
    }

    /** Whether notifications offer the moderation actions: the right to approve sign-ups is granted. */
    public final boolean showActions() {
        return this.permissions.contains(ModerationPermission.APPROVE_USERS);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdminPermissions)) {
            return false;
        }
        AdminPermissions other = (AdminPermissions) obj;
        return this.kind == other.kind && Objects.equals(this.name, other.name) && this.permissions.equals(other.permissions);
    }

    @Override
    public final int hashCode() {
        int result = this.kind == null ? 0 : this.kind.hashCode();
        result = (result * 31) + (this.name == null ? 0 : this.name.hashCode());
        return (result * 31) + this.permissions.hashCode();
    }

    @Override
    public final String toString() {
        return "AdminPermissions(kind=" + this.kind + ", name=" + this.name + ", permissions=" + this.permissions + ")";
    }
}
