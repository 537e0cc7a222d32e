package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Kotlin's list builder (what buildList compiles to): a buffer to add to, then the read-only list
 * it becomes.
 */
public final class CollectionBuilders {
    private CollectionBuilders() {
    }

    public static List createBuffer() {
        return CollectionsKt.createListBuilder();
    }

    public static List build(List buffer) {
        return CollectionsKt.build(buffer);
    }
}
