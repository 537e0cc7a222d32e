/*
 * Value object carrying one domain to authorize; getKey always returns the fixed key "authorize",
 * while equals, hashCode and toString go by the domain alone.
 */
package unnamed;

public final class AuthorizeDomainAction implements KeyedItem {
    public final String domain;

    public AuthorizeDomainAction(String domain) {
        this.domain = domain;

        // Throws NullPointerException on a null domain, so hashCode can call domain.hashCode
        // without a check.
        domain.getClass(); // for safety
    }

    @Override
    public final String getKey() {
        // Same key for every instance, whatever the domain.
        return "authorize";
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) return true;
        if (that instanceof AuthorizeDomainAction) {
        } else {
            return false;
        }

        AuthorizeDomainAction other = (AuthorizeDomainAction) that;
        if (!DrawerUtils.equalsNullSafe(this.domain, other.domain)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        final var hashCode = domain.hashCode();

        return hashCode;
    }

    @Override
    public final String toString() {
        final var domain = this.domain;

        return StringUtils.concat("Authorize(domain=", domain, ")");
    }
}
