/*
 * An immutable key that identifies an account by an optional domain and a required account id,
 * with equality and hashing taken over both fields.
 */
package unnamed;

public final class AccountKey {
    public final String domain;
    public final String accountId;

    public AccountKey(String str, String str2) {
        // Throws NullPointerException when the account id is null, so only the domain may be
        // absent.
        str2.getClass();
        this.domain = str;
        this.accountId = str2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AccountKey) {
                AccountKey accountKey = (AccountKey) obj;
                if (DrawerUtils.equalsNullSafe(this.domain, accountKey.domain) && DrawerUtils.equalsNullSafe(this.accountId, accountKey.accountId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A null domain contributes 0, so the hash is domain hash times 31 plus the id hash.
        int m = (this.domain == null ? 0 : this.domain.hashCode()) * 31;
        return this.accountId.hashCode() + m;
    }

    public final String toString() {
        return StringConcat.of("AccountKey(domain=", this.domain, ", id=", this.accountId, ")");
    }
}
