/*
 * Immutable value for a role badge, holding an id, name, color and Role2 value; equality, hashing
 * and text form are all built from those same four fields. Badges made by the second constructor
 * never carry a color.
 */
package unnamed;

public final class AccountRoleBadge {
    public final String color;
    public final String id;
    public final String name;
    public final Role2 staff;

    public AccountRoleBadge(String id, String name, String color, Role2 staff) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.staff = staff;
    }

    // When bit 0 of mask is set, id defaults to null.
    public AccountRoleBadge(String id, String name, Role2 staff, int mask) {
        // This path always leaves color null. For example, mask 1 gives a badge whose id and color
        // are both null, whatever id was passed.
        this((mask & 1) != 0 ? null : id, name, (String) null, staff);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountRoleBadge)) {
            return false;
        }
        AccountRoleBadge accountRoleBadge = (AccountRoleBadge) other;
        // The strings are compared by value through equalsNullSafe, but staff is compared by
        // reference, so two badges match only when they hold the same Role2 object.
        if (!DrawerUtils.equalsNullSafe(this.id, accountRoleBadge.id) || !DrawerUtils.equalsNullSafe(this.name, accountRoleBadge.name) || !DrawerUtils.equalsNullSafe(this.color, accountRoleBadge.color) || this.staff != accountRoleBadge.staff) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String id = this.id;
        int hash = StringUtils.addHash((id == null ? 0 : id.hashCode()) * 31, 31, this.name);
        String color = this.color;
        // Each field folds in as running hash times 31 plus the field's hash, with a null field
        // adding 0, so badges that are equal get equal hashes.
        int combined = (hash + (color == null ? 0 : color.hashCode())) * 31;
        Role2 staff = this.staff;
        return combined + (staff != null ? staff.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String name = this.name;
        String color = this.color;
        Role2 staff = this.staff;
        StringBuilder builder = StringUtils.builderOf("AccountRoleBadge(id=", id, ", name=", name, ", color=");
        builder.append(color);
        builder.append(", staff=");
        builder.append(staff);
        builder.append(")");
        return builder.toString();
    }
}
