package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's kotlin.collections functions on mutable collections as the code here calls them. */
public final class MutableCollectionHelpers {
    private MutableCollectionHelpers() {
    }

    /** addAll: adds every element of the iterable to the collection. */
    public static boolean K(Collection collection, Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    /** removeAll: removes the elements the predicate matches. */
    public static boolean N(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
