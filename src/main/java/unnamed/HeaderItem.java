/*
 * Keeps the hub header's data as a value: equality and hash use both fields, so two headers built
 * from equal values count as equal.
 */
package unnamed;

/**
 * The admin hub's header: the signed-in admin account and its role on the server.
 */
public final class HeaderItem implements HubItem {
    public final Account a;
    public final ServerRole b;

    public HeaderItem(Account a, ServerRole b) {
        // Throws NullPointerException when a is null; b may be null.
        a.getClass();
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object obj) {
        // Objects.equals lets two items whose b is null compare equal.
        return this == obj || (obj instanceof HeaderItem && this.a.equals(((HeaderItem) obj).a) && java.util.Objects.equals(this.b, ((HeaderItem) obj).b));
    }

    @Override
    public int hashCode() {
        return this.a.hashCode() * 31 + java.util.Objects.hashCode(this.b);
    }

    @Override
    public String toString() {
        return "Header(account=" + this.a + ", role=" + this.b + ")";
    }
}
