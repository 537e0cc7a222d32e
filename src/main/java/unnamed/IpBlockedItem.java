/*
 * Wraps an IP block as a blockable entry with value semantics: equality and hash follow the
 * wrapped block, and the block must not be null.
 */
package unnamed;

public final class IpBlockedItem implements EmailDomainBlockable {
    public final IpBlock block;

    public IpBlockedItem(IpBlock block) {
        block.getClass();
        this.block = block;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IpBlockedItem)) {
            return false;
        }
        if (!EqualityUtils.equalsNullSafe(this.block, ((IpBlockedItem) obj).block)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.block.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "IpBlocked(block=" + this.block + ")";
    }
}
