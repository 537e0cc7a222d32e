package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf and listOfNotNull. */
public final class o13 {
    private o13() {
    }

    /** listOfNotNull(element). */
    public static List m(Object element) {
        return CollectionsKt.listOfNotNull(element);
    }

    /** listOf(elements). */
    public static List n(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
