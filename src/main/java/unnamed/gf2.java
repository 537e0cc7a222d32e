package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's empty list. */
public final class gf2 {
    public static final List n = CollectionsKt.emptyList();
    public static final List INSTANCE = n;

    private gf2() {
    }
}
