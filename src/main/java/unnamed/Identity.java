/*
 * Pair of sets, qualified names and image URLs, compared by value: two instances are equal when
 * both sets are equal, and the hash matches that, so instances can serve as map keys or set
 * elements.
 */
package unnamed;

import java.util.Set;

public final class Identity {
    public final Set qualifiedNames;

    public final Set imageUrls;

    public Identity(final Set qualifiedNames, final Set imageUrls) {
        this.qualifiedNames = qualifiedNames;
        this.imageUrls = imageUrls;
    }

    @Override
    public final boolean equals(Object aCause) {
        if (this != aCause) {
            if (!(aCause instanceof Identity)) return false;
            Identity anIdentity = (Identity) aCause;
            if (!this.qualifiedNames.equals(anIdentity.qualifiedNames)) return false;
            if (!this.imageUrls.equals(anIdentity.imageUrls)) return false;
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the names' hash plus the URLs' hash; for example, hashes 2 and 5
        // give 67.
        return this.imageUrls.hashCode() + this.qualifiedNames.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Identity(qualifiedNames=" + this.qualifiedNames + ", imageUrls=" + this.imageUrls + ")";
    }
}
