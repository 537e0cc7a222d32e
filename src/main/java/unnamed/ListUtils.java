/*
 * Wraps Kotlin standard-library collection functions for Java callers, together with a helper that
 * takes a defensive unmodifiable copy.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * List helpers of the Kotlin standard library and OkHttp's toImmutableList.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** The non-null elements. */
    @SafeVarargs
    public static <T> List<T> compact(T... elements) {
        // Keeps the non-null elements in their original order; for example, (a, null, b) gives [a,
        // b].
        return ArraysKt.filterNotNull(elements);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        // The list is backed by the varargs array, so it has a fixed size and shares that array.
        return ArraysKt.asList(elements);
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        // Copies the elements into a new, growable ArrayList.
        return CollectionsKt.arrayListOf(elements);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        // Returns null both for an empty list and for a list whose first element is null.
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> T firstOrNull(Sequence<? extends T> sequence) {
        return SequencesKt.firstOrNull(sequence);
    }

    public static <T> List<T> asList(Iterable<? extends T> iterable) {
        // This gives the same result as `toList` below: a new list holding the iterable's
        // elements.
        return CollectionsKt.toList(iterable);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** An unmodifiable copy of the list. */
    public static <T> List<T> toImmutableList(List<? extends T> list) {
        // The copy is taken first, so later changes to the source list do not show through the
        // returned view.
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    /** Removes the elements the predicate holds for. */
    public static <T> boolean removeMatching(List<T> list, Function1<? super T, Boolean> predicate) {
        // Returns true only if at least one element was removed.
        return CollectionsKt.removeAll(list, predicate);
    }
}
