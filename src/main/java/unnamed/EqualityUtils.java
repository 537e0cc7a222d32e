package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's == on two references (Intrinsics.areEqual): equal when both are null or a.equals(b). */
public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
