package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's runtime checks (kotlin.jvm.internal.Intrinsics) under the names their callers use. */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    /** Kotlin's ==: equals, null-safe. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws UninitializedPropertyAccessException for the lateinit property. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
