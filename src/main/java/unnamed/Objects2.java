/*
 * Gives Java callers static wrappers around Kotlin's Intrinsics and AndroidX ViewBindings. The
 * equality names all delegate to Intrinsics.areEqual, and the child-view lookups delegate to
 * ViewBindings.findChildViewById. sanitizeStackTrace trims a throwable's trace in place and
 * returns that same throwable.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics (equality, lateinit access, stack trace trimming) and ViewBindings.findChildViewById. */
public final class Objects2 {
    private Objects2() {
    }

    /** Intrinsics.areEqual. */
    public static boolean equalsNullSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual. */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual. */
    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException. */
    public static void throwUninitialized(String propertyName) {
        // Throws Kotlin's UninitializedPropertyAccessException naming the property.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** ViewBindings.findChildViewById. */
    public static View findChildViewById(View rootView, int id) {
        // Returns null when rootView has no child with that id.
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** ViewBindings.findChildViewById. */
    public static View findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Intrinsics' stack trace trimming: drops the frames up to and including the last one of the given class. */
    public static Throwable sanitizeStackTrace(Throwable throwable, String className) {
        // The whole trace is scanned and the last match kept, so the class's deepest frame cuts
        // every frame above it. With no match, last stays -1 and every frame is kept.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        // For example, with five frames and the class at indices 1 and 3, only the frame at index
        // 4 remains.
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }
}
