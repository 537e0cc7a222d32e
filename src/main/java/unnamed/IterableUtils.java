package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin's collection helpers on iterables.
 */
public final class IterableUtils {

    private IterableUtils() {
    }

    /** toList(): the elements in iteration order, in a read-only list. */
    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** collectionSizeOrDefault: the size of a collection, else the default. */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
