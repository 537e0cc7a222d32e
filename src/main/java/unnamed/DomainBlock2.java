/*
 * Immutable record of a blocked email domain, with an id, the domain, an approval flag, a creation
 * time and a recent-attempt count. equals and hashCode both use all five fields.
 */
package unnamed;

import java.util.Date;

public final class DomainBlock2 {
    public final String id;

    public final String domain;

    public final boolean allowWithApproval;

    public final Date createdAt;
    public final Integer recentAttempts;

    /**
     * Flag bits override arguments: bit 1 forces id to null and bit 4 forces allowWithApproval to
     * false, while createdAt and recentAttempts are always null. Example: flag 5 gives a null id
     * and false approval whatever was passed.
     */
    public DomainBlock2(int flag, String id, String domain, boolean allowWithApproval) {
        this((flag & 1) != 0 ? null : id, domain, (flag & 4) != 0 ? false : allowWithApproval, null, null);
    }

    public DomainBlock2(String id, String domain, boolean allowWithApproval, Date createdAt, Integer recentAttempts) {
        this.id = id;
        this.domain = domain;
        this.allowWithApproval = allowWithApproval;
        this.createdAt = createdAt;
        this.recentAttempts = recentAttempts;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DomainBlock2)) return false;
        DomainBlock2 that = (DomainBlock2) other;
        // Compares every field, in the same order that hashCode folds them.
        if (!DrawerUtils.areEqual(this.id, that.id)) return false;
        if (!DrawerUtils.areEqual(this.domain, that.domain)) return false;
        if (this.allowWithApproval != that.allowWithApproval) return false;
        if (!DrawerUtils.areEqual(this.createdAt, that.createdAt)) return false;
        if (!DrawerUtils.areEqual(this.recentAttempts, that.recentAttempts)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds id, domain, allowWithApproval, createdAt and recentAttempts in that order,
        // multiplying by 31 between them; a null id, createdAt or recentAttempts adds 0.
        int result = (this.id == null ? 0 : this.id.hashCode());
        result = result * 31;
        result = StringUtils.hashCombine(result, 31, this.domain);
        result = StringFormatter.hashCombineBoolean(result, 31, this.allowWithApproval);
        result = (result + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31;
        return result + (this.recentAttempts != null ? this.recentAttempts.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "EmailDomainBlock(id="
                + this.id
                + ", domain="
                + this.domain
                + ", allowWithApproval="
                + this.allowWithApproval
                + ", createdAt="
                + this.createdAt
                + ", recentAttempts="
                + this.recentAttempts
                + ")";
    }
}
