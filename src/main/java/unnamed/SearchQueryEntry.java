/*
 * A search query text with its entry type, compared by value on both fields.
 */
package unnamed;

public final class SearchQueryEntry {
    public final String query;
    public final SearchEntryType type;

    public SearchQueryEntry(String query, SearchEntryType type) {
        this.query = query;
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SearchQueryEntry) {
                // Both fields must match: the query by equals() and the type by reference.
                if (this.query.equals(((SearchQueryEntry) other).query) && this.type == ((SearchQueryEntry) other).type) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × query hash + type hash. It needs query and type non-null, which the
        // constructor does not check.
        return this.type.hashCode() + this.query.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "Entry(query=" + this.query + ", type=" + this.type + ")";
    }
}
