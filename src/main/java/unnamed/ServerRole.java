/*
 * Immutable value describing one server role: its identity, display data, admin and moderator
 * flags, user count and two visibility switches. isVisibleTo filters roles for a viewer's
 * AdminPermissions, and equals, hashCode and toString all cover the same ten fields in declaration
 * order.
 */
package unnamed;

public final class ServerRole {
    public final String id;
    public final String name;
    public final String description;
    public final String color;
    public final String iconUrl;
    public final boolean isAdministrator;
    public final boolean isModerator;
    public final boolean conditional;
    public final Integer usersCount;
    public final boolean adminsOnly;

    public ServerRole(String id, String name, String description, String color, String iconUrl, boolean isAdministrator, boolean isModerator, boolean conditional, Integer usersCount, boolean adminsOnly) {
        // Only id and name are null-checked; getClass throws NullPointerException when either is
        // null, while the other strings and usersCount may be null.
        id.getClass();
        name.getClass();
        this.id = id;
        this.name = name;
        this.description = description;
        this.color = color;
        this.iconUrl = iconUrl;
        this.isAdministrator = isAdministrator;
        this.isModerator = isModerator;
        this.conditional = conditional;
        this.usersCount = usersCount;
        this.adminsOnly = adminsOnly;
    }

    public final boolean isVisibleTo(AdminPermissions adminPermissions) {
        adminPermissions.getClass();
        // Conditional roles are hidden from everyone, and adminsOnly roles are shown only to
        // viewers whose role is ADMIN. Example: a role that is adminsOnly and not conditional is
        // visible to ADMIN and hidden from any other role.
        if (this.conditional) {
            return false;
        }
        if (this.adminsOnly && adminPermissions.role != Role2.ADMIN) {
            return false;
        }
        return true;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerRole)) {
            return false;
        }
        ServerRole serverRole = (ServerRole) obj;
        // Strings and usersCount are compared null-safely and booleans directly; any single
        // difference makes the roles unequal.
        if (!DrawerUtils.equalsNullSafe(this.id, serverRole.id) || !DrawerUtils.equalsNullSafe(this.name, serverRole.name) || !DrawerUtils.equalsNullSafe(this.description, serverRole.description) || !DrawerUtils.equalsNullSafe(this.color, serverRole.color) || !DrawerUtils.equalsNullSafe(this.iconUrl, serverRole.iconUrl) || this.isAdministrator != serverRole.isAdministrator || this.isModerator != serverRole.isModerator || this.conditional != serverRole.conditional || !DrawerUtils.equalsNullSafe(this.usersCount, serverRole.usersCount) || this.adminsOnly != serverRole.adminsOnly) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a factor of 31, with nulls counting as 0. It reads the same
        // fields as equals, so equal roles share a hash.
        int d = StringUtils.hashWith(this.id.hashCode() * 31, 31, this.name);
        String str = this.description;
        int i = 0;
        int hashCode = (d + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.color;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.iconUrl;
        int hashCode3 = (StringFormatter.hashBoolean(StringFormatter.hashBoolean(StringFormatter.hashBoolean((hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31, 31, this.isAdministrator), 31, this.isModerator), 31, this.conditional) + (this.usersCount != null ? this.usersCount.hashCode() : i)) * 31;
        return Boolean.hashCode(this.adminsOnly) + hashCode3;
    }

    @Override
    public final String toString() {
        // Fields are written in declaration order with name= labels, ending in a closing
        // parenthesis.
        StringBuilder v = StringUtils.startBuilder("ServerRole(id=", this.id, ", name=", this.name, ", description=");
        StringUtils.appendPairs(v, this.description, ", color=", this.color, ", iconUrl=");
        v.append(this.iconUrl);
        v.append(", isAdministrator=");
        v.append(this.isAdministrator);
        v.append(", isModerator=");
        ViewHelpers.appendBooleans(v, this.isModerator, ", conditional=", this.conditional, ", usersCount=");
        v.append(this.usersCount);
        v.append(", adminsOnly=");
        v.append(this.adminsOnly);
        v.append(")");
        return v.toString();
    }
}
