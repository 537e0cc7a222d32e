/*
 * Holds an alias id with its account and compares instances by both values.
 */
package unnamed;

public final class DeclaredAlias {
    private String id;
    private AliasAccount account;

    public final AliasAccount getAccount() {
        return this.account;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeclaredAlias)) {
            return false;
        }
        DeclaredAlias other = (DeclaredAlias) obj;
        if (!DrawerUtils.equalsNullSafe(this.id, other.id)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.account, other.account);
    }

    @Override
    public final int hashCode() {
        // id must be non-null here, since its hashCode is called directly; a null account
        // contributes 0 to the hash.
        int hash = this.id.hashCode() * 31;
        AliasAccount account = this.account;
        return hash + (account == null ? 0 : account.hashCode());
    }

    @Override
    public final String toString() {
        return "DeclaredAlias(id=" + this.id + ", account=" + this.account + ")";
    }
}
