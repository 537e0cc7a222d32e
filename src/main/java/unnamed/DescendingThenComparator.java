/*
 * Orders with the wrapped comparator first. Only on a tie does it compare the two PleromaAdminUser
 * ids, with the arguments swapped, so items must be PleromaAdminUser or the tie-break cast fails.
 */
package unnamed;

import java.util.Comparator;

public final class DescendingThenComparator<T> implements Comparator {
    final Comparator comparator;

    public DescendingThenComparator(final Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(final Object t, final Object t2) {
        final Comparator comparator = this.comparator;
        int comparisonResult = comparator.compare(t, t2);
        if (comparisonResult != 0) return comparisonResult;

        // Ties are broken by id in descending order
        return SliderTabHelpers.compareNullable(((PleromaAdminUser) t2).getId(), ((PleromaAdminUser) t).getId());
    }

}
