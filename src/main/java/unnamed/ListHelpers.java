/*
 * Java-callable static wrappers over Kotlin and JDK collection functions: adding, removing by
 * predicate, bounds-checked lookup, single-element and appended lists, and viewing an Iterable as
 * a Collection. Most delegate straight to CollectionsKt, and removeMatching runs its own iterator
 * loop.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Mutable-collection helpers of the Kotlin standard library (kotlin.collections).
 */
public final class ListHelpers {
    /**
     * Only static members; no instances are made.
     */
    private ListHelpers() {
    }

    /**
     * True when the target changed, so adding elements a Set already holds gives false.
     */
    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(target, elements);
    }

    public static <T> boolean addAll(Collection<? super T> target, T[] elements) {
        return CollectionsKt.addAll(target, elements);
    }

    public static <T> boolean add(Collection<? super T> target, T element) {
        return target.add(element);
    }

    /** Removes the elements the predicate holds for. */
    public static <T> boolean removeAll(List<T> list, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }

    public static <T> boolean sort(List<T> list, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }

    public static <T> boolean forEachAction(List<T> list, Function1<? super T, Boolean> predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }

    /**
     * Removes the elements whose predicate result equals predicateResultToRemove (true: removeAll,
     * false: retainAll).
     */
    public static <T> boolean removeMatching(Iterable<T> iterable, Function1<? super T, Boolean> predicate, boolean predicateResultToRemove) {
        // Stays false when the iterable is empty or nothing matches.
        boolean result = false;
        Iterator<T> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // With predicate x > 2 on [1, 3, 4], true removes 3 and 4 to leave [1], while false
            // removes 1 to leave [3, 4].
            if (predicate.invoke(iterator.next()).booleanValue() == predicateResultToRemove) {
                // The iterator must support remove, so an immutable list throws
                // UnsupportedOperationException at the first match.
                iterator.remove();
                result = true;
            }
        }
        return result;
    }

    /**
     * Index comes before the list, unlike CollectionsKt.getOrNull; an out-of-range index such as 3
     * on a three-element list gives null instead of throwing.
     */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> List<T> listOf(T element) {
        // The result is immutable, so adding to it throws.
        return Collections.singletonList(element);
    }

    public static <T> List<T> plus(Collection<? extends T> collection, T element) {
        // Builds a new list with element last and leaves collection unchanged.
        return CollectionsKt.plus(collection, element);
    }

    /** The iterable itself when it is a collection, otherwise its elements in a list. */
    public static <T> Collection<T> asCollection(Iterable<T> iterable) {
        // A Collection is returned uncopied, so later changes to it show through, while any other
        // Iterable is copied once.
        return iterable instanceof Collection ? (Collection<T>) iterable : CollectionsKt.toList(iterable);
    }
}
