/*
 * Value object pairing a domain string with a Severity; get returns the domain. Equality compares
 * both fields. The hash uses the same two fields, so equal objects hash alike.
 */
package unnamed;

public final class RestrictedDomain implements StringSupplier {
    public final String domain;
    public final Severity severity;

    public RestrictedDomain(final String domain, final Severity severity) {
        this.domain = domain;
        this.severity = severity;
    }

    @Override
    public final String get() {
        return this.domain;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RestrictedDomain)) {
            return false;
        }
        final RestrictedDomain restrictedDomain = (RestrictedDomain) o;
        return Objects2.areEqual((Object) this.domain, (Object) restrictedDomain.domain) && this.severity == restrictedDomain.severity;
    }

    @Override
    public final int hashCode() {
        // Hash is domain hash × 31 plus severity hash.
        return this.severity.hashCode() + this.domain.hashCode() * 31;
    }

    @Override
    public final String toString() {
        // Text form is Restricted(domain=..., severity=...).
        return "Restricted(domain=" + this.domain + ", severity=" + this.severity + ")";
    }
}
