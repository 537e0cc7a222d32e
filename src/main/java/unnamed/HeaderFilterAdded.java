/*
 * Event value wrapping a HeaderFilter; two instances are equal exactly when their filters are
 * equal, and both the hash and the text form come from the filter.
 */
package unnamed;

public final class HeaderFilterAdded implements EmailDomainBlockable {
    public final HeaderFilter filter;

    public HeaderFilterAdded(HeaderFilter headerFilter) {
        this.filter = headerFilter;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof HeaderFilterAdded) && DrawerUtils.equalsNullSafe(this.filter, ((HeaderFilterAdded) obj).filter);
    }

    @Override
    public int hashCode() {
        // Hashes only the filter, matching what equals compares.
        return this.filter.hashCode();
    }

    @Override
    public String toString() {
        return "HeaderFilterAdded(filter=" + this.filter + ")";
    }
}
