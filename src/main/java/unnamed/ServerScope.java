/*
 * Immutable key pairing a server name with an optional account id, with equality and hashing over
 * both fields, either of which may be null.
 */
package unnamed;

public final class ServerScope {
    public final String server;
    public final Long accountId;

    public ServerScope(String server, Long accountId) {
        this.server = server;
        this.accountId = accountId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerScope)) {
            return false;
        }
        ServerScope o = (ServerScope) other;
        if (!Objects2.equalsNullSafe(this.server, o.server)) {
            return false;
        }
        if (!Objects2.equalsNullSafe(this.accountId, o.accountId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null field adds 0, so a null server and a null accountId hash to 0. Otherwise the hash
        // is 31 × the server's hash plus the id's hash.
        int result = (server == null ? 0 : server.hashCode()) * 31;
        Long l = accountId;
        return result + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ServerScope(server=" + server + ", accountId=" + accountId + ")";
    }
}
