package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf and listOfNotNull, the list builder and throwIndexOverflow. */
public final class ListOfHelpers {
    private ListOfHelpers() {
    }

    /** listOfNotNull(element). */
    public static List m(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    /** listOfNotNull(element): an empty list for null, else the one element. */
    public static List o(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    /** listOf(elements). */
    public static List n(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** createListBuilder(): a list filled in place, then built. */
    public static List g() {
        return CollectionsKt.createListBuilder();
    }

    /** build(): the filled list builder as a read-only list. */
    public static List c(List builder) {
        return CollectionsKt.build(builder);
    }

    /** throwIndexOverflow: an index past Int.MAX_VALUE. */
    public static void E() {
        CollectionsKt.throwIndexOverflow();
    }
}
