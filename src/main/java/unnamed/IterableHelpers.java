/*
 * These are static Java entry points that forward straight to Kotlin's CollectionsKt.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's collectionSizeOrDefault and flatten. */
public final class IterableHelpers {
    /**
     * The constructor is private, so the class is reached only through its static methods.
     */
    private IterableHelpers() {
    }

    /** collectionSizeOrDefault. */
    public static int H(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** flatten. */
    public static List I(Iterable iterable) {
        return CollectionsKt.flatten(iterable);
    }
}
