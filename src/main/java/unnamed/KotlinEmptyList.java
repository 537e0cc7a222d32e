/*
 * Holds Kotlin's shared empty list under two names, n and INSTANCE, both the same object.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's empty list. */
public final class KotlinEmptyList {
    public static final List n = CollectionsKt.emptyList();
    public static final List INSTANCE = n;

    private KotlinEmptyList() {
    }
}
