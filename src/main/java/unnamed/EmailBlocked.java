/*
 * Value wrapper for a CanonicalEmailBlock whose equality, hash and text form all come from the
 * wrapped block.
 */
package unnamed;

public final class EmailBlocked implements EmailDomainBlockable {
    public final CanonicalEmailBlock block;

    public EmailBlocked(CanonicalEmailBlock canonicalEmailBlock) {
        // Rejects null at construction, so hashCode can call block.hashCode without a null check.
        canonicalEmailBlock.getClass();
        this.block = canonicalEmailBlock;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailBlocked)) {
            return false;
        }
        EmailBlocked emailBlocked = (EmailBlocked) obj;
        // Two instances are equal when their blocks are equal; the class check above excludes
        // other types.
        if (!DrawerUtils.equalsNullSafe(this.block, emailBlocked.block)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }

    @Override
    public final String toString() {
        return "EmailBlocked(block=" + this.block + ")";
    }
}
