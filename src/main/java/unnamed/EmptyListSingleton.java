package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's empty list (the one emptyList() returns). */
public final class EmptyListSingleton {
    private EmptyListSingleton() {
    }

    /** emptyList(). */
    public static final List INSTANCE = CollectionsKt.emptyList();
}
