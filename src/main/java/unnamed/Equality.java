package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's == on two references (Intrinsics.areEqual), under the holder name its callers use. */
public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
