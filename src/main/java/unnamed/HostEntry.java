/*
 * Immutable value pairing a host string with a reason string, with equals, hashCode and toString
 * built from both fields.
 */
package unnamed;

public final class HostEntry {
    private final String host;
    private final String reason;


    public HostEntry(String host, String reason) {
        this.host = host;
        this.reason = reason;
    }

    /**
     * Builds a new entry with the same host and the given reason; the passed entry is not
     * modified.
     */
    public static HostEntry withReason(HostEntry entry, String reason) {
        String host = entry.getHost();
        return new HostEntry(host, reason);
    }

    public final String getHost() {
        return this.host;
    }

    public final String getReason() {
        return this.reason;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostEntry)) {
            return false;
        }
        HostEntry hostEntry = (HostEntry) obj;
        // Both fields must match, each compared with a null-tolerant check.
        if (!DrawerUtils.equalsNullSafe(this.host, hostEntry.host)) {
            return false;
        }
        return DrawerUtils.equalsNullSafe(this.reason, hostEntry.reason);
    }

    @Override
    public int hashCode() {
        // Unlike equals, this dereferences both fields, so a null host or reason throws
        // NullPointerException; otherwise host hash h and reason hash r give 31*h + r, wrapping on
        // int overflow.
        return (this.host.hashCode() * 31) + this.reason.hashCode();
    }

    @Override
    public String toString() {
        String host = this.host;
        String reason = this.reason;
        return "HostEntry(host=" + host + ", reason=" + reason + ")";
    }
}
