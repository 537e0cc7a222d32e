/*
 * Immutable value holding an account id, a start time and a completion flag, with equality,
 * hashing and text form built from all three fields. The id must be non-null, and the constructor
 * rejects null before any field is set.
 */
package unnamed;

public final class AccountStart {
    public final String accountId;
    public final boolean complete;
    public final long startedAt;

    public AccountStart(long j, String str, boolean z) {
        // Calling getClass on the id throws NullPointerException for null. hashCode depends on
        // this check because it calls accountId.hashCode directly.
        str.getClass();
        this.accountId = str;
        this.startedAt = j;
        this.complete = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountStart)) {
            return false;
        }
        AccountStart accountStart = (AccountStart) obj;
        if (!DrawerUtils.equalsNullSafe(this.accountId, accountStart.accountId)) {
            return false;
        }
        if (this.startedAt != accountStart.startedAt) {
            return false;
        }
        if (this.complete != accountStart.complete) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.complete) + StringFormatter.combineLong(this.accountId.hashCode() * 31, 31, this.startedAt);
    }

    public final String toString() {
        return "AccountStart(id=" + this.accountId + ", startedAt=" + this.startedAt + ", complete=" + this.complete + ")";
    }
}
