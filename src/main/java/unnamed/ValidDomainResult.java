/*
 * A DomainCheckResult for an accepted domain, holding the domain text and a wildcard flag. It
 * compares by value: two results are equal only when both fields match, and hashCode mixes the
 * same two fields, so equal results hash alike.
 */
package unnamed;

public final class ValidDomainResult implements DomainCheckResult {
    public final String domain;
    public final boolean wildcard;

    public ValidDomainResult(String str, boolean z) {
        this.domain = str;
        this.wildcard = z;
    }

    public final String getDomain() {
        return this.domain;
    }

    public final String toString() {
        return "Valid(domain=" + this.domain + ", wildcard=" + this.wildcard + ")";
    }

    public final int hashCode() {
        // The domain must be non-null here, or hashCode throws.
        return Boolean.hashCode(this.wildcard) + (this.domain.hashCode() * 31);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ValidDomainResult) {
                ValidDomainResult validDomainResult = (ValidDomainResult) obj;
                if (this.domain.equals(validDomainResult.domain) && this.wildcard == validDomainResult.wildcard) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }
}
