/*
 * Value type wrapping a non-null IP string; equality and hash code depend only on the ip, so two
 * instances with equal strings are interchangeable.
 */
package unnamed;

public final class UnblockedIp implements EmailDomainBlockable {
    public final String ip;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnblockedIp)) {
            return false;
        }

        UnblockedIp other = (UnblockedIp) obj;
        if (!DrawerUtils.equalsNullSafe(this.ip, other.ip)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the string's hash, which matches equals comparing only ip.
        int result = this.ip.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return StringUtils.join("IpUnblocked(ip=", this.ip, ")");
    }

    public UnblockedIp(String ip) {
        // Calling getClass makes a null ip throw at construction, so later methods can dereference
        // it.
        ip.getClass();
        this.ip = ip;
    }
}
