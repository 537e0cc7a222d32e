/*
 * Value object holding a relay's id, inbox and status, read from outside only through getters.
 * Equality and hashing cover all three fields, and toString labels it MkRelay.
 */
package unnamed;

public final class RelayInfo {
    private String id;
    private String inbox;
    private String status;

    public final String getId() {
        return this.id;
    }

    public final String getInbox() {
        return this.inbox;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelayInfo)) {
            return false;
        }
        RelayInfo relayInfo = (RelayInfo) other;
        if (!DrawerUtils.equalsNullSafe(this.id, relayInfo.id) || !DrawerUtils.equalsNullSafe(this.inbox, relayInfo.inbox) || !DrawerUtils.equalsNullSafe(this.status, relayInfo.status)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id is dereferenced directly, so hashCode needs a non-null id, while a null inbox or
        // status adds 0. For example, with inbox and status both null, the hash is id.hashCode() *
        // 961.
        int idHash = this.id.hashCode() * 31;
        String inbox = this.inbox;
        int statusHash = 0;
        int combined = (idHash + (inbox == null ? 0 : inbox.hashCode())) * 31;
        String status = this.status;
        if (status != null) {
            statusHash = status.hashCode();
        }
        return combined + statusHash;
    }

    @Override
    public final String toString() {
        String id = this.id;
        String inbox = this.inbox;
        String status = this.status;
        StringBuilder builder = StringUtils.builderOf("MkRelay(id=", id, ", inbox=", inbox, ", status=");
        return StringUtils.appendAndBuild(builder, status, ")");
    }
}
