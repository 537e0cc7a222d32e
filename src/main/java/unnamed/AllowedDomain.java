/*
 * A value object holding one domain string that serves as both a DomainFilter and an
 * InstanceMessage. Two instances are equal when their domains match under
 * DrawerUtils.equalsNullSafe. The hash code comes from the domain alone, and toString prints the
 * value as Allowed(domain=...).
 */
package unnamed;

public final class AllowedDomain implements DomainFilter, InstanceMessage {
    public final String domain;

    public AllowedDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AllowedDomain)) {
            return false;
        } else {
            AllowedDomain other = (AllowedDomain) obj;
            if (!DrawerUtils.equalsNullSafe(this.domain, other.domain)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.domain.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("Allowed(domain=", this.domain, ")");
    }
}
