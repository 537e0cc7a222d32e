/*
 * Immutable search query made of optional text plus a filter and a sort, with value-based equality
 * and hashing.
 */
package unnamed;

public final class InstanceQuery {
    public final String text;
    public final InstanceFilter filter;
    public final InstanceSort sort;

    public InstanceQuery(String text, InstanceFilter filter, InstanceSort sort) {
        this.text = text;
        this.filter = filter;
        this.sort = sort;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InstanceQuery)) {
            return false;
        }
        InstanceQuery instanceQuery = (InstanceQuery) other;
        // filter and sort are compared by reference with ==, while text is compared null-safely,
        // so two queries with null text and the same filter and sort are equal.
        return Objects2.equalsNullSafe(this.text, instanceQuery.text) && this.filter == instanceQuery.filter && this.sort == instanceQuery.sort;
    }

    @Override
    public final int hashCode() {
        String str = this.text;
        // A null text contributes 0, giving filter.hashCode() * 31 + sort.hashCode(). A null
        // filter or sort throws here.
        return this.sort.hashCode() + ((this.filter.hashCode() + ((str == null ? 0 : str.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "InstanceQuery(text=" + this.text + ", filter=" + this.filter + ", sort=" + this.sort + ")";
    }
}
