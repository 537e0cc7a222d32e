package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;

/**
 * Small helpers its callers share: the toString steps of data classes, float interpolation,
 * unsigned comparison, compare-and-set, and the failure a resumed coroutine throws.
 */
public final class ApiErrorFactory {
    private ApiErrorFactory() {
    }

    /**
     * Stores value in the lazy's slot only while it still holds FilterUtils.UNINITIALIZED (a
     * value another thread stored first is kept).
     */
    public static boolean trySetValue(SafeLazy lazy, Object value) {
        return SafeLazy.VALUE_UPDATER.compareAndSet(lazy, FilterUtils.UNINITIALIZED, value);
    }

    /** prefix, the value, then suffix. */
    public static String surround(String prefix, String suffix, Object value) {
        return prefix + value + suffix;
    }

    public static String describe(String prefix, String suffix, Object value) {
        return prefix + value + suffix;
    }

    public static String format(String prefix, String suffix, Object value) {
        return prefix + value + suffix;
    }

    public static String wrapValue(String prefix, String suffix, Object value) {
        return prefix + value + suffix;
    }

    public static String j(String prefix, String suffix, Object value) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, String suffix, Object value) {
        return prefix + value + suffix;
    }

    /** prefix followed by the value. */
    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }

    /** Appends the number and the closing text, and returns the built string. */
    public static String appendLongAndClose(StringBuilder builder, long value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String finishWithLong(StringBuilder builder, long value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, long value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** (a - b) * fraction + offset: with (end, start, fraction, start) the point between start and end. */
    public static float addScaledDifference(float a, float b, float fraction, float offset) {
        return (a - b) * fraction + offset;
    }

    public static float lerp(float a, float b, float fraction, float offset) {
        return (a - b) * fraction + offset;
    }

    /** The two longs compared as unsigned numbers. */
    public static int compareLongs(long a, long b) {
        return Long.compareUnsigned(a, b);
    }

    public static boolean compareAndSetState(AtomicReference ref, Object expected, Object update) {
        return ref.compareAndSet(expected, update);
    }

    /**
     * What a coroutine throws when it is resumed after a call that never returns: the failure it was
     * resumed with, or KotlinNothingValueException.
     */
    public static Throwable resumeFailure(Object result) {
        try {
            ResultKt.throwOnFailure(result);
        } catch (Throwable failure) {
            return failure;
        }
        return new KotlinNothingValueException();
    }
}
