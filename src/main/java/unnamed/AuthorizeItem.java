package unnamed;

/**
 * The admin hub's row asking to sign in again: [a] is the account name the row shows.
 */
public final class AuthorizeItem implements HubItem {
    public final String a;

    public AuthorizeItem(String a) {
        a.getClass();
        this.a = a;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof AuthorizeItem && this.a.equals(((AuthorizeItem) obj).a));
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public String toString() {
        return "Authorize(name=" + this.a + ")";
    }
}
