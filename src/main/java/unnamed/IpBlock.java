/*
 * Holds one IP block rule as a value with getters, field-by-field equality and a toString listing
 * every field. The constructor rejects a null ip or severity, while id, comment and both dates may
 * be null. Because equality covers the id, a rule without an id never equals the same rule once it
 * has one.
 */
package unnamed;

import java.util.Date;

/**
 * An IP block rule of the server: the address range it covers, its severity, an optional comment,
 * and when it was made and ends. A rule not yet saved has no id. Equality and hash cover all six
 * fields.
 */
public final class IpBlock {
    public final String id;
    public final String ip;
    public final RegistrationMode severity;
    public final String comment;
    public final Date createdAt;
    public final Date expiresAt;

    public IpBlock(String id, String ip, RegistrationMode severity, String comment, Date createdAt, Date expiresAt) {
        // Calling getClass on a null reference throws NullPointerException, so these two lines are
        // the null checks. They let equals, hashCode and toString use ip and severity without
        // guarding.
        ip.getClass();
        severity.getClass();
        this.id = id;
        this.ip = ip;
        this.severity = severity;
        this.comment = comment;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
    }

    public final String getId() {
        return this.id;
    }

    public final String getIp() {
        return this.ip;
    }

    public final RegistrationMode getSeverity() {
        return this.severity;
    }

    public final String getComment() {
        return this.comment;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final Date getExpiresAt() {
        return this.expiresAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IpBlock)) {
            return false;
        }
        IpBlock block = (IpBlock) other;
        // Nullable fields go through equalsNullSafe, ip uses String.equals, and severity is
        // compared with ==.
        return EqualityUtils.equalsNullSafe(this.id, block.id)
                && this.ip.equals(block.ip)
                && this.severity == block.severity
                && EqualityUtils.equalsNullSafe(this.comment, block.comment)
                && EqualityUtils.equalsNullSafe(this.createdAt, block.createdAt)
                && EqualityUtils.equalsNullSafe(this.expiresAt, block.expiresAt);
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, taking 0 for a null field, so
        // blocks that are equal hash alike.
        int result = this.id == null ? 0 : this.id.hashCode();
        result = result * 31 + this.ip.hashCode();
        result = result * 31 + this.severity.hashCode();
        result = result * 31 + (this.comment == null ? 0 : this.comment.hashCode());
        result = result * 31 + (this.createdAt == null ? 0 : this.createdAt.hashCode());
        return result * 31 + (this.expiresAt == null ? 0 : this.expiresAt.hashCode());
    }

    @Override
    public final String toString() {
        // Prints the comment and both dates in full, with Date's own toString.
        return "IpBlock(id=" + this.id + ", ip=" + this.ip + ", severity=" + this.severity + ", comment=" + this.comment
                + ", createdAt=" + this.createdAt + ", expiresAt=" + this.expiresAt + ")";
    }
}
