/*
 * Wraps a loaded AdminCount as a hub row's status. Equality and hash follow the count alone, so
 * two statuses for equal counts compare equal.
 */
package unnamed;

/**
 * A hub row with its loaded count.
 */
public final class CountStatus implements StatusType {
    public final AdminCount a;

    public CountStatus(AdminCount a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof CountStatus && this.a.equals(((CountStatus) obj).a));
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public String toString() {
        return "Count(count=" + this.a + ")";
    }
}
