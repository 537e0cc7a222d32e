/*
 * Immutable KeyedItem that holds one domain. Equality and hashCode depend only on that domain, and
 * getKey returns the fixed key "authorize" for every instance.
 */
package unnamed;

// Authorize entry for the given domain.
public final class Authorize implements KeyedItem, KeyedItem2 {
    public final String domain;

    public Authorize(String domain) {
        // getClass throws NullPointerException for a null argument, so domain is never null and
        // hashCode can call it directly.
        domain.getClass();
        this.domain = domain;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof Authorize)) {
            return false;
        }

        Authorize other = (Authorize) object;
        if (!Objects2.areEqual(domain, other.domain)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getKey() {
        return "authorize";
    }

    @Override
    public final int hashCode() {
        return domain.hashCode();
    }

    @Override
    public final String toString() {
        return Strings.concat3("Authorize(domain=", domain, ")");
    }
}
