package unnamed;

import android.text.Editable;
import android.text.Selection;
import kotlin.UninitializedPropertyAccessException;

/**
 * Argument and state checks (Kotlin's Intrinsics, Guava/Media3's Assertions and Preconditions),
 * and the selection helpers of an Editable used when wrapping selected text.
 */
public final class Checks {
    private Checks() {
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Fails with template's %s replaced by value when expression is false. */
    public static void checkArgument(int value, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
        }
    }

    public static void checkArgument(long value, String template, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(template.replace("%s", String.valueOf(value)));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    /** Kotlin's requireNotNull of a parameter: a null value fails. */
    public static void validate(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(int value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void failWith(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void throwUninitializedProperty(String propertyName) {
        throw new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    /** Sum that fails on int overflow. */
    public static int checkedOr(int a, int b) {
        return Math.addExact(a, b);
    }

    /** Whether the editable has a selection (possibly collapsed to a cursor). */
    public static boolean hasSelection(Editable editable) {
        return Selection.getSelectionStart(editable) >= 0 && Selection.getSelectionEnd(editable) >= 0;
    }

    /** Puts the cursor at the end when there is no selection. */
    public static void ensureSelection(Editable editable) {
        Selection.setSelection(editable, editable.length());
    }

    /** The selected text. */
    public static CharSequence getText(Editable editable) {
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        return editable.subSequence(Math.min(start, end), Math.max(start, end));
    }

    /** Replaces the selected text by text. */
    public static void replaceText(Editable editable, CharSequence text) {
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }
}
