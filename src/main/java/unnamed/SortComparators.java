package unnamed;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/** Kotlin's comparators under the name MultiSourceIterable's sorted kind uses. */
public final class SortComparators {
    /** Kotlin's natural order of Comparable values. */
    public static final Comparator DEFAULT = ComparisonsKt.naturalOrder();

    private SortComparators() {
    }
}
