/*
 * Static forwarders to Kotlin's ArraysKt, so Java code can call those array extension functions
 * through one holder with no state; each method passes its arguments straight through and returns
 * the library's result.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.sequences.Sequence;

/** Kotlin's kotlin.collections functions over arrays as the code here calls them. */
public final class ArrayFunctions {
    /**
     * The private constructor keeps the holder from being created; only its static methods are
     * used.
     */
    private ArrayFunctions() {
    }

    /** filterNotNull. */
    public static List S(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }

    /** toSet. */
    public static Set a0(Object[] array) {
        return ArraysKt.toSet(array);
    }

    /** contains(char). */
    public static boolean J(char[] array, char element) {
        return ArraysKt.contains(array, element);
    }

    /** contains(element). */
    public static boolean I(Object element, Object[] array) {
        // The element comes before the array here, the reverse of ArraysKt.contains, so callers
        // must pass them in this order.
        return ArraysKt.contains(array, element);
    }

    /** asSequence. */
    public static Sequence H(Object[] array) {
        return ArraysKt.asSequence(array);
    }
}
