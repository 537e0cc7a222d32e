/*
 * Holds a host and port that have passed validation: the constructor canonicalizes the host
 * through HostNames.canonicalize and rejects it when that returns null, then checks the port.
 * equals and hashCode both use host and port together, and toString leaves out port 443.
 */
package unnamed;

public final class ServerAddress {
    public final String host;
    public final int port;

    public ServerAddress(String host, int port) {
        String canonicalHost = HostNames.canonicalize(host);
        if (canonicalHost == null) {
            CollectionFactory.throwIllegalArgumentMessage("unexpected hostname: ".concat(host));
            throw null;
        }
        this.host = canonicalHost;
        // A port of -1 means none was given and becomes 443; any other value outside 1 to 65535 is
        // rejected, so 0 and 65536 fail while 8443 is kept.
        if (port == -1) {
            port = 443;
        } else if (1 > port || port >= 65536) {
            CollectionFactory.throwIllegalArgumentMessage(StringFormatter.concat(port, "unexpected port: "));
            throw null;
        }
        this.port = port;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ServerAddress) && ((ServerAddress) obj).host.equals(this.host) && ((ServerAddress) obj).port == this.port;
    }

    @Override
    public final int hashCode() {
        return this.host.hashCode() * 31 + this.port;
    }

    @Override
    public final String toString() {
        int port = this.port;
        String host = this.host;
        // Example: port 443 prints just the host, while port 8443 prints host:8443.
        if (port == 443) {
            return host;
        }
        return host + ':' + port;
    }
}
