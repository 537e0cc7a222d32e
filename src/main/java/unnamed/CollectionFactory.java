/*
 * Pairs a byte-keyed collection factory with a set of static throw helpers. create() returns a
 * new, empty map, list, set or deque chosen by the type byte. Values 10 to 17 pick specific
 * classes, and any other value gives an ArrayDeque. Each helper throws one exception type, and
 * most build the message by appending the given values to a prefix. throwEof and throwIo throw
 * checked exceptions without declaring them, by routing them through sneakyThrow.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class CollectionFactory implements ObjectFactory, ObjectCreator {
    /**
     * Fixed key for create(), so an instance always makes the same kind of collection; for
     * example, 15 gives a fresh ArrayList on every call.
     */
    public final byte type;

    public CollectionFactory(byte type) {
        this.type = type;
    }

    /**
     * The try/catch passes the EOFException to sneakyThrow, so the checked exception escapes a
     * method with no throws clause.
     */
    public static void throwEof() {
        try {
            throw new EOFException();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The message is the prefix followed by the number: (5, "size=") throws "size=5".
     */
    public static void throwIllegalStateWithInt(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }

    /** Kotlin's error(message): throws IllegalStateException with the message. */
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** throwIllegalState under the name the hand-written state machines call. */
    public static void throwIllegalStateWithMessage(String message) {
        throwIllegalState(message);
    }

    /** A value that belongs to something else than the caller's (a queued request of another account): throws IllegalStateException. */
    public static void throwMismatch(String message) {
        throwIllegalState(message);
    }

    /** A name outside the values the caller knows (an unexpected protocol): throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Per AssertionError(Object), a Throwable detail also becomes the error's cause.
     */
    public static void throwAssertion(Object detail) {
        throw new AssertionError(detail);
    }

    /**
     * The value goes after the prefix: (42, "bad id ") throws "bad id 42".
     */
    public static void throwIllegalStateWithValue(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Both values are appended in order with no separator between them.
     */
    public static void throwIllegalStateWithValues(String message, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    /**
     * Mutates the caller's builder by appending the value before it throws.
     */
    public static void throwIllegalArgumentAppendingInt(StringBuilder builder, int value) {
        builder.append(value);
        String text = builder.toString();
        throw new IllegalArgumentException(text.toString());
    }

    public static void throwIllegalArgumentAppending(StringBuilder builder, Object value) {
        builder.append(value);
        String text = builder.toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwRuntime(Throwable e) {
        throw new RuntimeException(e);
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * The message comes from message.toString(), so a null argument raises NullPointerException
     * instead.
     */
    public static void throwIllegalArgument(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalArgumentWithValue(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateWithPair(String message, Object first, Object second) {
        String text = new StringBuilder(message).append(first).append(second).toString();
        throw new IllegalStateException(text.toString());
    }

    /**
     * Unlike throwIo, this declares IOException, so callers must catch or declare it.
     */
    public static void throwIoWithValue(Object value, String message) throws IOException {
        String text = new StringBuilder(message).append(value).toString();
        throw new IOException(text);
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Same undeclared rethrow as throwEof, here for an IOException that carries a message.
     */
    public static void throwIo(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public final Object create() {
        // 10 is Gson's LinkedTreeMap built with true, 11 to 14 are other maps, 15 is a list, 16
        // and 17 are sets, and anything else is a deque.
        switch (this.type) {
            case 10:
                return new LinkedTreeMap(true);
            case 11:
                return new LinkedHashMap();
            case 12:
                return new TreeMap();
            case 13:
                return new ConcurrentHashMap();
            case 14:
                return new ConcurrentSkipListMap();
            case 15:
                return new ArrayList();
            case 16:
                return new LinkedHashSet();
            case 17:
                return new TreeSet();
            default:
                return new ArrayDeque();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T lets the original throwable pass through unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
