/*
 * Wraps one HeaderFilter as an EmailDomainBlockable value whose equality and hash come from the
 * filter.
 */
package unnamed;

public final class HeaderFilterRemoved implements EmailDomainBlockable {
    public final HeaderFilter filter;

    public HeaderFilterRemoved(HeaderFilter filter) {
        this.filter = filter;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            // filter must be non-null, since equals and hashCode call its methods directly.
            return other instanceof HeaderFilterRemoved ? this.filter.equals(((HeaderFilterRemoved)other).filter) : false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.filter.hashCode();
    }

    @Override
    public final String toString() {
        return "HeaderFilterRemoved(filter=" + this.filter + ")";
    }
}
