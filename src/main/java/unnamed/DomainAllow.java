/*
 * Immutable record of an allowed domain with its id, public and private comments and creation
 * time. A second constructor clears optional fields by bit mask, and withDomain copies a record
 * under a new domain. equals and hashCode cover all five fields in declaration order.
 */
package unnamed;

import java.util.Date;

public final class DomainAllow {

    public final String id;

    public final String domain;

    public final String publicComment;

    public final String privateComment;

    public final Date createdAt;

    /**
     * Each set bit of {@code mask} replaces the matching optional argument with null.
     */
    public DomainAllow(String id, String domain, String publicComment, String privateComment, Date createdAt, int mask) {
        // Bits 1, 4, 8 and 16 clear id, publicComment, privateComment and createdAt. Bit 2 is
        // never tested, so domain is always kept. Example: mask 5 (1 + 4) yields a null id and a
        // null publicComment.
        this((mask & 1) != 0 ? null : id, domain, (mask & 4) != 0 ? null : publicComment,
                (mask & 8) != 0 ? null : privateComment, (mask & 16) != 0 ? null : createdAt);
    }

    public DomainAllow(String id, String domain, String publicComment, String privateComment, Date createdAt) {

        this.id = id;
        this.domain = domain;
        this.publicComment = publicComment;
        this.privateComment = privateComment;
        this.createdAt = createdAt;
    }


    public static DomainAllow withDomain(DomainAllow allow, String newDomain) {
        // Fails with NullPointerException on a null newDomain before any copy is made.
        newDomain.getClass();
        return new DomainAllow(allow.id, newDomain, allow.publicComment, allow.privateComment, allow.createdAt);
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DomainAllow)) {
            return false;
        } else {
            DomainAllow allow = (DomainAllow) other;
            if (!EqualityUtils.equalsNullSafe(this.id, allow.id)) {
                return false;
            } else if (!EqualityUtils.equalsNullSafe(this.domain, allow.domain)) {
                return false;
            } else if (!EqualityUtils.equalsNullSafe(this.publicComment, allow.publicComment)) {
                return false;
            } else if (!EqualityUtils.equalsNullSafe(this.privateComment, allow.privateComment)) {
                return false;
            } else {
                return EqualityUtils.equalsNullSafe(this.createdAt, allow.createdAt);
            }
        }
    }

    @Override
    public final int hashCode() {

        int hash = (this.id != null) ? this.id.hashCode() : 0;
        // domain is hashed with no null guard, so hashCode needs a non-null domain.
        hash = (hash * 31 + this.domain.hashCode()) * 31;
        String comment = this.publicComment;
        hash = ((hash + ((comment != null) ? comment.hashCode() : 0)) * 31) + ((this.privateComment != null) ? this.privateComment.hashCode() : 0);
        int shifted = hash * 31;
        Date date = this.createdAt;
        // The result equals the 31-based polynomial
        // ((((id*31+domain)*31+public)*31+private)*31+createdAt over the field hashes, with null
        // fields counted as 0.
        return shifted + ((date != null) ? date.hashCode() : 0);
    }


    @Override
    public final String toString() {
        return "DomainAllow(id=" + this.id + ", domain=" + this.domain + ", publicComment=" + this.publicComment + ", privateComment=" + this.privateComment + ", createdAt=" + this.createdAt + ")";
    }

}
