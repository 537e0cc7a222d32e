/*
 * Immutable account event that carries a required account id. Equality, hashing and toString all
 * derive from that id alone.
 */
package unnamed;

public final class UnblockedEvent implements AccountEvent {
    public final String accountId;

    public UnblockedEvent(String str) {
        // getClass() rejects a null id with NullPointerException at construction, which lets
        // hashCode use the id directly.
        str.getClass();
        this.accountId = str;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UnblockedEvent)) return false;
        return Objects2.equalsNullSafe(this.accountId, ((UnblockedEvent) obj).accountId);
    }

    public int hashCode() {
        return this.accountId.hashCode();
    }

    public String toString() {
        return Strings.concat3("Unblocked(accountId=", this.accountId, ")");
    }
}
