/*
 * Read-only value type for a role member, made of an id, a user and an expiry date. Equality,
 * hashing and the printed form all use these three fields in the same order. No setters are shown,
 * so the fields can only be read here.
 */
package unnamed;

import java.util.Date;

public final class MkRoleMember {
    private Date expiresAt;
    private String id;
    private MkUser user;

    public final Date getExpiresAt() {
        return this.expiresAt;
    }

    public final String getId() {
        return this.id;
    }

    public final MkUser getUser() {
        return this.user;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MkRoleMember)) {
            return false;
        }
        MkRoleMember mkRoleMember = (MkRoleMember) obj;
        // Two members are equal only when id, user and expiresAt each compare equal through
        // DrawerUtils.areEqual.
        if (!DrawerUtils.areEqual(this.id, mkRoleMember.id) || !DrawerUtils.areEqual(this.user, mkRoleMember.user) || !DrawerUtils.areEqual(this.expiresAt, mkRoleMember.expiresAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id.hashCode() is called directly, so a null id throws here, while a null user or
        // expiresAt counts as 0.
        int iHashCode = this.id.hashCode() * 31;
        MkUser mkUser = this.user;
        // Combines the parts as ((31 * hash(id)) + hash(user)) * 31 + hash(expiresAt).
        int iHashCode2 = (iHashCode + (mkUser == null ? 0 : mkUser.hashCode())) * 31;
        Date date = this.expiresAt;
        return iHashCode2 + (date != null ? date.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.id;
        MkUser mkUser = this.user;
        Date date = this.expiresAt;
        StringBuilder sb = new StringBuilder("MkRoleMember(id=");
        sb.append(str);
        sb.append(", user=");
        sb.append(mkUser);
        sb.append(", expiresAt=");
        sb.append(date);
        sb.append(")");
        return sb.toString();
    }
}
