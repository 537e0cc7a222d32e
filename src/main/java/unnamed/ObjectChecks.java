package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ObjectChecks {
    /** Whether both are null or equal. */
    public static boolean equalsNullSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
