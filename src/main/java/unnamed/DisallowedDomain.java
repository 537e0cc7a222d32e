/*
 * Value object for a single domain string that compares equal to another instance with the same
 * domain.
 */
package unnamed;

/**
 * A domain that is not allowed.
 */
public final class DisallowedDomain implements Blockable, InstanceMessage, DomainFilter {
    public final String domain;

    public DisallowedDomain(final String domain) {

        this.domain = domain;
    }

    @Override
    public final boolean equals(final Object object) {

        if (this == object) {
            return true;
        }

        if (!(object instanceof DisallowedDomain)) {
            return false;
        }

        final DisallowedDomain disallowedDomain = (DisallowedDomain) object;

        // equalsNullSafe lets two instances whose domains are both null compare equal.
        if (!DrawerUtils.equalsNullSafe(this.domain, disallowedDomain.domain)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this needs a non-null domain, or it throws NullPointerException.
        return domain.hashCode();
    }

    @Override
    public final String toString() {
        // For example, the domain "example.org" gives Disallowed(domain=example.org).
        return StringUtils.concat("Disallowed(domain=", domain, ")");
    }
}
