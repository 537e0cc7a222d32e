package unnamed;

import java.util.Comparator;

// Orders entries by the ordinal of their type.
public final class BreakdownOrdinalComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both arguments must be BreakdownData; entries sort in the declaration order of their
        // type.
        return ((Comparable) Integer.valueOf(((BreakdownData) a).category.ordinal())).compareTo((Object) Integer.valueOf(((BreakdownData) b).category.ordinal()));
    }
}
