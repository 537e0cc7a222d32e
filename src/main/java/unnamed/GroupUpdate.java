/*
 * A value object holding one non-null description string, with equality, hashing and the readable
 * form all based on that string alone.
 */
package unnamed;

public final class GroupUpdate {
    public GroupUpdate(String description) {
        // getClass() throws NullPointerException on null, so a null description is refused at
        // construction.
        description.getClass();
        this.description = description;
    }

    private final String description;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof GroupUpdate)) {
            return false;
        }
        GroupUpdate that = (GroupUpdate) object;
        if (!DrawerUtils.equalsNullSafe(description, that.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // No null check is needed here, since the constructor refuses a null description.
        return description.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupUpdate(description=");
        sb.append(description);
        sb.append(')');
        return sb.toString();
    }
}
