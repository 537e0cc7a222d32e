/*
 * Value wrapper around one IpBlock, with equals, hashCode and toString all derived from that block
 * alone.
 */
package unnamed;

public final class IpUpdated
implements EmailDomainBlockable {
    public final IpBlock block;

    public IpUpdated(IpBlock ipBlock) {
        // Throws NullPointerException for a null block, which hashCode relies on.
        ipBlock.getClass();
        this.block = ipBlock;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof IpUpdated)) {
            return false;
        }
        IpUpdated other = (IpUpdated)object;
        if (!StringUtils.equalsNullSafe(this.block, other.block)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }

    @Override
    public final String toString() {
        return "IpUpdated(block=" + this.block + ")";
    }
}
