/*
 * Immutable event carrying the local id of an account that logged out. Two events are equal
 * exactly when their ids match, and hashCode and toString also derive from that id alone.
 */
package unnamed;

public final class AccountLoggedOutEvent implements AppEvent {
    public final long localAccountId;

    public AccountLoggedOutEvent(long j) {
        this.localAccountId = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AccountLoggedOutEvent)) return false;
        AccountLoggedOutEvent accountLoggedOutEvent = (AccountLoggedOutEvent) obj;
        return this.localAccountId == accountLoggedOutEvent.localAccountId;
    }

    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits of the id together, which keeps hashing
        // consistent with id-only equality.
        return Long.hashCode(this.localAccountId);
    }

    public String toString() {
        return Strings.concatLong(this.localAccountId, "AccountLoggedOutEvent(localAccountId=", ")");
    }
}
