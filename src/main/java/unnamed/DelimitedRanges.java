package unnamed;

import kotlin.Pair;

/**
 * The ranges of input between the matches that finder reports, at most limit of them (0 for no
 * limit); DelimitedRangeIterator walks them.
 */
public final class DelimitedRanges {
    public final CharSequence input;
    public final int limit;
    public final Finder finder;

    public DelimitedRanges(CharSequence input, int limit, Finder finder) {
        this.input = input;
        this.limit = limit;
        this.finder = finder;
    }

    /** The next delimiter at or after startIndex as (its index, its length), or null when none is left. */
    public interface Finder {
        Pair<Integer, Integer> find(CharSequence input, int startIndex);
    }
}
