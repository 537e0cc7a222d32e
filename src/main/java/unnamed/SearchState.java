/*
 * Immutable search list item pairing one query entry with saved, first and last flags, compared,
 * hashed and printed over all four fields.
 */
package unnamed;

public final class SearchState implements SearchItem {

    public final SearchQueryEntry entry;
    public final boolean saved;
    public final boolean first;
    public final boolean last;

    public SearchState(SearchQueryEntry entry, boolean saved, boolean first, boolean last) {
        this.entry = entry;
        this.saved = saved;
        this.first = first;
        this.last = last;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        return (o instanceof SearchState)
                && jl3.c(entry, ((SearchState) o).entry)
                && saved == ((SearchState) o).saved
                && first == ((SearchState) o).first
                && last == ((SearchState) o).last;
    }

    @Override
    public final int hashCode() {
        // Starts from the entry's hash times 31, folds in saved and then first through
        // StringFormatter.mix, and adds last's Boolean hash; entry.hashCode() is called directly,
        // so entry must be non-null here.
        return Boolean.hashCode(last)
                + StringFormatter.mix(
                StringFormatter.mix(entry.hashCode() * 31, 31, saved),
                31, first
        );
    }

    @Override
    public final String toString() {
        return "Search(entry=" + entry + ", saved=" + saved + ", first=" + first + ", last=" + last + ")";
    }
}
