/*
 * Value wrapper around one AccountItem whose equality, hash and text all come from that item.
 */
package unnamed;

public final class LinkWrapper implements ValueObject {
    public final AccountItem link;

    public LinkWrapper(AccountItem accountItem) {
        this.link = accountItem;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be a LinkWrapper
        // with an equal link, and a null link throws here.
        if (this != obj) {
            return (obj instanceof LinkWrapper) && this.link.equals(((LinkWrapper) obj).link);
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.link.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Link(link=" + this.link + ")";
    }
}
