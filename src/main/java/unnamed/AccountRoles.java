/*
 * Value object with three final fields: a list of assigned roles, a failure report and a canExpire
 * flag. equals, hashCode and toString all cover the same three fields. copy keeps the list and the
 * failure and replaces only the flag.
 */
package unnamed;

import java.util.List;

public final class AccountRoles {
    public final List assigned;

    public final ReportError failure;
    public final boolean canExpire;

    public AccountRoles(List assigned, ReportError failure, boolean canExpire) {
        this.assigned = assigned;
        this.failure = failure;
        this.canExpire = canExpire;
    }

    public AccountRoles() {
        this(null, null, false);
    }

    /**
     * The result shares the same list and failure references as roles, so a change made through
     * either list shows in both.
     */
    public static AccountRoles copy(AccountRoles roles, boolean canExpire) {
        List assigned = roles.assigned;
        ReportError failure = roles.failure;
        return new AccountRoles(assigned, failure, canExpire);
    }

    public final String toString() {
        return Strings.finish(new StringBuilder("AccountRoles(assigned=").append(this.assigned).append(", failure=").append(this.failure)
                .append(", canExpire="), this.canExpire, ")");
    }

    public final int hashCode() {
        List assigned = this.assigned;
        int assignedHash = (assigned == null ? 0 : assigned.hashCode()) * 31;
        ReportError failure = this.failure;
        // The fields are folded in declaration order with multiplier 31, and a null counts as 0,
        // so two objects that equals accepts get the same hash.
        return Boolean.hashCode(this.canExpire) + ((assignedHash + (failure != null ? failure.hashCode() : 0)) * 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountRoles)) {
            return false;
        }
        AccountRoles accountRoles = (AccountRoles) obj;
        return Objects2.equal(this.assigned, accountRoles.assigned) && Objects2.equal(this.failure, accountRoles.failure) && this.canExpire == accountRoles.canExpire;
    }
}
