package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics.areEqual under the name some sources give it. */
public final class ThreadPriorities {
    private ThreadPriorities() {
    }

    /** Intrinsics.areEqual: equal, or both null. */
    public static boolean equalsNullSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
