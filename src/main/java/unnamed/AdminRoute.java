/*
 * An immutable value for a route in the admin screens: a section, an optional id and a listed
 * flag, with equals, hashCode and toString built over all three fields.
 */
package unnamed;

public final class AdminRoute {
    public final AdminSection2 section;
    public final String id;
    public final boolean listed;

    public AdminRoute(AdminSection2 section, String id, boolean listed) {
        // Throws NullPointerException at once for a null section; id is not checked and may be
        // null.
        section.getClass();
        this.section = section;
        this.id = id;
        this.listed = listed;
    }

    public final String getId() {
        return this.id;
    }

    public final AdminSection2 getSection() {
        return this.section;
    }

    @Override
	public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdminRoute)) {
            return false;
        }
        AdminRoute adminRoute = (AdminRoute) other;
        // section is compared by identity, id null-safely and listed by value.
        return this.section == adminRoute.section && EqualityUtils.areEqual(this.id, adminRoute.id) && this.listed == adminRoute.listed;
    }

    @Override
	public final int hashCode() {
        // Combines the fields in order: (section hash × 31 + id hash, or 0 for null) × 31 + listed
        // hash.
        int hashCode = this.section.hashCode() * 31;
        String str = this.id;
        return Boolean.hashCode(this.listed) + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdminRoute(section=");
        sb.append(this.section);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", listed=");
        return DataClassHelpers.finishWithBoolean(sb, this.listed, ")");
    }

    // Bit 2 of defaults means no id was given.
    public AdminRoute(AdminSection2 section, String id, int defaults) {
        // Example: defaults 2 or 3 replace id with null, while 0 or 1 keep it; this form always
        // sets listed to true.
        this(section, (defaults & 2) != 0 ? null : id, true);
    }
}
