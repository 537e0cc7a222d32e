/*
 * Value object that holds one DomainBlock2 as an EmailDomainBlockable. Equality is decided by
 * DrawerUtils.equalsNullSafe on the block, and the hash and text come from the block.
 */
package unnamed;

public final class EmailDomainBlocked implements EmailDomainBlockable {
    public final DomainBlock2 block;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailDomainBlocked)) {
            return false;
        }
        EmailDomainBlocked emailDomainBlocked = (EmailDomainBlocked) obj;
        return DrawerUtils.equalsNullSafe(this.block, emailDomainBlocked.block);
    }

    public EmailDomainBlocked(DomainBlock2 domainBlock) {
        this.block = domainBlock;
    }

    public int hashCode() {
        // Hashes the block alone, so equal blocks give equal hashes.
        return this.block.hashCode();
    }

    public String toString() {
        return "EmailDomainBlocked(block=" + this.block + ')';
    }
}
