/*
 * A value type whose id and username are compared, hashed and printed field by field, with null
 * handled in each case.
 */
package unnamed;

public final class GtsContactAccount {
    private final String id = null;
    private final String username = null;

    public final String getUsername() {
        return this.username;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GtsContactAccount)) {
            return false;
        }
        GtsContactAccount gtsContactAccount = (GtsContactAccount) obj;
        // Equal only when both id and username match, with null matching null.
        if (!DrawerUtils.equalsNullSafe(this.id, gtsContactAccount.id)) {
            return false;
        }
        if (!DrawerUtils.equalsNullSafe(this.username, gtsContactAccount.username)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String str = this.id;
        // The hash is 31 times the id's hash plus the username's hash, with null counting as 0. If
        // both are null the hash is 0.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.username;
        return iHashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        return StringUtils.concat("GtsContactAccount(id=", this.id, ", username=", this.username, ")");
    }
}
