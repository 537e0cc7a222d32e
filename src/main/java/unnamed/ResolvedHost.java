/*
 * Pairs a canonicalized hostname with an InetAddress, giving value equality (address compared
 * null-safely), hashing and a hostname/address string form.
 */
package unnamed;

import java.net.InetAddress;

public final class ResolvedHost {
    public final InetAddress address;
    public final String hostname;

    public ResolvedHost(String hostname, InetAddress address) {
        this.address = address;
        // A null canonical form rejects the hostname; the trailing throw null ensures construction
        // can never finish with hostname unset.
        String canonical = HostNames.canonicalize(hostname);
        if (canonical != null) {
            this.hostname = canonical;
            return;
        }
        CollectionFactory.throwIllegalArgumentMessage("unexpected hostname: ".concat(hostname));
        throw null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ResolvedHost) {
            ResolvedHost that = (ResolvedHost) other;
            return that.hostname.equals(this.hostname) && Objects2.equalsNullSafe(that.address, this.address);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as 31 times the hostname hash plus the address hash.
        return this.address.hashCode() + (this.hostname.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(this.hostname);
        sb.append('/');
        return sb.append(this.address.getHostAddress()).toString();
    }
}
