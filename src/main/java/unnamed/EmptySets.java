package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

/**
 * The empty read-only set (Kotlin's EmptySet), under the names the callers use.
 */
public final class EmptySets {
    public static final Set INSTANCE = SetsKt.emptySet();
    public static final Set EMPTY = INSTANCE;
    public static final Set EMPTY_SET = INSTANCE;

    private EmptySets() {
    }
}
