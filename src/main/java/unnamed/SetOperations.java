/*
 * Static, single-letter entry points to Kotlin's set functions; each returns a new set and leaves
 * its input as it was.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/** Kotlin's set functions as the code here calls them. */
public final class SetOperations {
    /**
     * Only static calls; no instances.
     */
    private SetOperations() {
    }

    /** plus(elements). */
    public static Set T(Set set, Iterable elements) {
        return SetsKt.plus(set, elements);
    }

    /** minus(elements). */
    public static Set S(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }

    /** plus(element). */
    public static Set R(Set set, Object element) {
        return SetsKt.plus(set, element);
    }

    /** setOfNotNull(elements). */
    public static Set V(Object... elements) {
        // Nulls are dropped: V(a, null, a) holds just a.
        return SetsKt.setOfNotNull(elements);
    }
}
