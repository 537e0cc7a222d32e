/*
 * Value holder for an id and a list of accounts, with equality, hashing and text form built from
 * both fields.
 */
package unnamed;

import java.util.List;

public final class FamiliarFollowers {
    private String id;
    private List<Account3> accounts;

    public final List getAccounts() {
        return this.accounts;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        if (!(another instanceof FamiliarFollowers)) {
            return false;
        }

        FamiliarFollowers familiarFollowers = (FamiliarFollowers)another;
        // Both fields are compared null-safely, and equal lists need the same accounts in the same
        // order.
        if (DrawerUtils.equalsNullSafe(this.id, familiarFollowers.id)) {
            if (DrawerUtils.equalsNullSafe(this.accounts, familiarFollowers.accounts)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Example: an id hashing to 2 and a list hashing to 5 give 2 * 31 + 5 = 67.
        int p1 = this.id.hashCode() * 31;
        return p1 + this.accounts.hashCode();
    }

    @Override
    public final String toString() {
        return "FamiliarFollowers(id=" + this.id + ", accounts=" + this.accounts + ")";
    }
}
