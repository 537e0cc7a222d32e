/*
 * Loaded state of a roles list, wrapping one ArrayList. Equality, hash and text all delegate to
 * that list, so two states whose lists are equal compare equal; a null list makes equals and
 * hashCode throw.
 */
package unnamed;

import java.util.ArrayList;

public final class RolesLoaded implements RolesState {
    public final ArrayList roles;

    public RolesLoaded(ArrayList roles) {
        this.roles = roles;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RolesLoaded) && this.roles.equals(((RolesLoaded) obj).roles);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.roles.hashCode();
    }

    @Override
    public final String toString() {
        return "RolesLoaded(roles=" + this.roles + ")";
    }
}
