/*
 * Exposes Kotlin's collection functions as static Java methods, each handing straight to
 * CollectionsKt. Unlike Kotlin's receiver-first order, c0 and z0 take the index or count first; g0
 * and f0 take a defaults mask that only decides the separator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/** Kotlin's kotlin.collections functions over iterables and lists as the code here calls them. */
public final class CollectionFunctions {
    private CollectionFunctions() {
    }

    /** toSet. */
    public static Set J0(Iterable iterable) {
        // Kotlin's toSet keeps the elements' first-seen iteration order, dropping later duplicates
        // by equals.
        return CollectionsKt.toSet(iterable);
    }

    /** toMutableSet. */
    public static Set I0(Iterable iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }

    /** toList. */
    public static List E0(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** toMutableList. */
    public static List G0(Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /** joinToString(separator) with the other arguments left at their defaults. */
    public static String g0(Iterable iterable, CharSequence separator, Object prefix, Object postfix, Object transform, int defaults) {
        // Bit 1 of defaults picks ", ", e.g. defaults 1 with separator "|" still joins with ", ";
        // prefix, postfix and transform are always ignored, giving no prefix, no postfix and each
        // element's toString.
        return CollectionsKt.joinToString(iterable, (defaults & 1) != 0 ? ", " : separator, "", "", -1, "...", null);
    }

    /** joinTo(buffer, separator) with the other arguments left at their defaults. */
    public static Appendable f0(Iterable iterable, Appendable buffer, CharSequence separator, Object prefix, int defaults) {
        // Here bit 2, not bit 1, picks ", "; the text goes onto buffer with no prefix or postfix,
        // and the same buffer is returned.
        return CollectionsKt.joinTo(iterable, buffer, (defaults & 2) != 0 ? ", " : separator, "", "", -1, "...", null);
    }

    /** plus(elements). */
    public static ArrayList p0(Collection collection, Iterable elements) {
        // The result is cast to ArrayList so callers hold it as one.
        return (ArrayList) CollectionsKt.plus(collection, elements);
    }

    /** plus(element). */
    public static List q0(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    /** getOrNull. */
    public static Object c0(int index, List list) {
        // Any index outside 0 until size, negative ones included, gives null instead of throwing.
        return CollectionsKt.getOrNull(list, index);
    }

    /** lastOrNull. */
    public static Object j0(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** last. */
    public static Object i0(List list) {
        // Throws NoSuchElementException on an empty list.
        return CollectionsKt.last(list);
    }

    /** firstOrNull. */
    public static Object k0(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    /** first. */
    public static Object Z(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    /** first. */
    public static Object Y(List list) {
        return CollectionsKt.first(list);
    }

    /** singleOrNull. */
    public static Object b0(Iterable iterable) {
        // Null both for no element and for more than one.
        return CollectionsKt.singleOrNull(iterable);
    }

    /** take. */
    public static List z0(int n, Iterable iterable) {
        // A negative n makes take throw IllegalArgumentException.
        return CollectionsKt.take(iterable, n);
    }

    /** sortedWith. */
    public static List x0(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** contains. */
    public static boolean T(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    /** minOrNull. */
    public static Comparable m0(Iterable iterable) {
        // The elements must be mutually Comparable or comparing them throws ClassCastException;
        // empty input gives null.
        return CollectionsKt.minOrNull((Iterable<Comparable>) iterable);
    }

    /** listOf(element). */
    public static List W(Object element) {
        return CollectionsKt.listOf(element);
    }
}
