package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's MutableCollection helpers under the names their callers use. */
public final class Collections2 {
    private Collections2() {
    }

    /** list.removeAll(predicate): removes the elements the predicate accepts; true when any went. */
    public static boolean removeMatching(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }

    /** list.removeLast(). */
    public static Object removeLast(List list) {
        return CollectionsKt.removeLast(list);
    }

    /** The iterable as a collection (CollectionsKt's convertToListIfNotCollection). */
    public static Collection asCollection(Iterable iterable) {
        return ListHelpers.asCollection(iterable);
    }

    /** collection.addAll(elements). */
    public static boolean addAll(Collection collection, Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }
}
