/*
 * Splits the input of a DelimitedRanges lazily. It yields the IntRange before each delimiter
 * match, then one final range that runs to the input's last index. hasNext and next call
 * calcNextRange only while state is -1. That call either leaves a range in nextRange with state 1,
 * or sets state 0 once the input is used up. next hands the range out and resets state to -1 for
 * the following step.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.Pair;

import java.util.Iterator;
import kotlin.text.StringsKt;

public final class DelimitedRangeIterator implements Iterator, KMappedMarker {
    public IntRange nextRange;
    public int matchCount;
    public final DelimitedRanges matcher;
    /**
     * -1 means the next range is not yet computed, 1 means nextRange is ready, and 0 means no
     * ranges remain.
     */
    public int state;
    public int rangeStart;
    public int searchPosition;

    public DelimitedRangeIterator(DelimitedRanges matcher) {
        this.matcher = matcher;
        this.state = -1;
        searchPosition = rangeStart = ChannelFactory2.coerceIn(0, 0, matcher.input.length());
    }

    public final void calcNextRange() {
        DelimitedRanges matcher = this.matcher;
        CharSequence input = matcher.input;

        // searchPosition turns negative right after the final range is produced, so the call after
        // it ends the iteration.
        if (searchPosition < 0) {
            state = 0;
            nextRange = null;
            return;
        }

        // Once the limit is reached, the rest of the input, delimiters included, becomes the last
        // range. For example, limit 2 on "a,b,c" with comma matches first gives the part before
        // index 1. The second call counts 2, which reaches the limit, and returns index 2 to the
        // end, covering "b,c".
        if ((matcher.limit > 0 && ++matchCount >= matcher.limit) || searchPosition > input.length()) {
            nextRange = new IntRange(rangeStart, StringsKt.getLastIndex(input), 1);
            searchPosition = -1;
            state = 1;
            return;
        }

        // The finder gives the match's start and length as a Pair, or null when nothing more
        // matches from searchPosition.
        Pair match = (Pair) matcher.finder.find(input, searchPosition);
        if (match == null) {
            nextRange = new IntRange(rangeStart, StringsKt.getLastIndex(input), 1);
            searchPosition = -1;
            state = 1;
            return;
        }

        int matchStart = ((Number) match.getFirst()).intValue();
        int matchLength = ((Number) match.getSecond()).intValue();
        nextRange = ChannelFactory2.intRange(rangeStart, matchStart);
        rangeStart = matchStart + matchLength;
        // an empty match advances by one so the search cannot stall
        searchPosition = rangeStart + (matchLength == 0 ? 1 : 0);
        state = 1;
    }

    @Override
    public final boolean hasNext() {
        if (state == -1) {
            calcNextRange();
        }
        return state == 1;
    }

    @Override
    public final Object next() {
        if (state == -1) {
            calcNextRange();
        }
        if (state == 0) {
            // Asking past the end is reported through ErrorReporter.reportNoSuchElement; if that
            // returns, next yields null.
            ErrorReporter.reportNoSuchElement();
            return null;
        }
        IntRange range = nextRange;
        nextRange = null;
        state = -1;
        return range;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
