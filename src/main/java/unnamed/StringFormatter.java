package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The small shared steps of data-class hashCode and string building: a hash step adds a field's hash to
 * the running result and multiplies by the factor ((result + hash(value)) * factor; the int steps take
 * the value first), a string step puts a number after its prefix or joins the parts; and the sentence
 * an error banner gives for a failed load.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    // Hash steps with a boolean field.

    public static int addBooleanHash(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int combine(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int combineBoolean(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int combineBooleanHash(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int combineHash(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int hashBoolean(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int hashCombineBoolean(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int hashMix(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int hashWithBoolean(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int mix(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    public static int mixHash(int result, int factor, boolean value) {
        return (result + Boolean.hashCode(value)) * factor;
    }

    // Hash steps with a long field.

    public static int addLongHash(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }

    public static int combineHash(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }

    public static int combineLong(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }

    public static int combineLongHash(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }

    public static int hashLong(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }

    // Hash steps with an object field (never null there).

    public static int addHash(int result, int factor, List value) {
        return (result + value.hashCode()) * factor;
    }

    public static int combineObject(int result, int factor, List value) {
        return (result + value.hashCode()) * factor;
    }

    public static int combineObjectHash(int result, int factor, List value) {
        return (result + value.hashCode()) * factor;
    }

    public static int hashCombine(int result, int factor, List value) {
        return (result + value.hashCode()) * factor;
    }

    // Hash steps with an int field: the value comes first.

    public static int combineHash(int value, int result, int factor) {
        return (Integer.hashCode(value) + result) * factor;
    }

    public static int combineInt(int value, int result, int factor) {
        return (Integer.hashCode(value) + result) * factor;
    }

    public static int hashInt(int value, int result, int factor) {
        return (Integer.hashCode(value) + result) * factor;
    }

    public static int mix(int value, int result, int factor) {
        return (Integer.hashCode(value) + result) * factor;
    }

    // Strings: a number goes after its prefix; strings are joined in order.

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String format(String first, String second) {
        return first + second;
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    public static String concat2(String first, String second) {
        return first + second;
    }

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }

    public static String formatIntWithPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static String withValue(int value, String prefix) {
        return prefix + value;
    }

    public static String prefixed(long value, String prefix) {
        return prefix + value;
    }

    public static String join(long value, String prefix) {
        return prefix + value;
    }

    public static String join(int value, String prefix) {
        return prefix + value;
    }

    /** String.lowercase(locale); the locale is passed twice. */
    public static String lowercase(Locale locale, String text, Locale sameLocale) {
        return text.toLowerCase(locale);
    }

    public static String toLowerCase(Locale locale, String text, Locale sameLocale) {
        return text.toLowerCase(locale);
    }

    public static String normalizeCase(Locale locale, String text, Locale sameLocale) {
        return text.toLowerCase(locale);
    }

    // An element of a type that is never created: taking it fails the cast.

    public static ClassCastException unexpectedElement(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static ClassCastException unexpectedItem(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static ClassCastException nextFailure(Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static ClassCastException elementError(int index, List items) {
        items.get(index).getClass();
        return new ClassCastException();
    }

    /** The iterator of a collection (the first argument is the receiver the call was made on). */
    public static Iterator iterate(Object receiver, Iterable items) {
        return items.iterator();
    }

    /** Why loading from subject (the account's server) failed, as an error banner says it. */
    public static String describeFailure(Context context, String subject, FailureReason reason) {
        int resId;
        switch (reason) {
            case NO_NETWORK:
            case OFFLINE:
                resId = social.ree.chudsky.R.string.failure_no_network;
                break;
            case BAD_REQUEST:
                resId = social.ree.chudsky.R.string.failure_bad_request;
                break;
            case UNAUTHORIZED:
                resId = social.ree.chudsky.R.string.failure_unauthorized;
                break;
            case NOT_FOUND:
                resId = social.ree.chudsky.R.string.failure_not_found;
                break;
            case BAD_GATEWAY:
            case UNREACHABLE:
            case TIMEOUT:
                resId = social.ree.chudsky.R.string.failure_bad_gateway;
                break;
            default:
                resId = social.ree.chudsky.R.string.failure_internal_server_error;
                break;
        }
        return context.getString(resId, subject);
    }

    /** An iterator over entries, in order; source is the collection the walk was asked of, which must not be null. */
    public static EntriesIterator entriesIterator(java.util.List entries, Object source) {
        source.getClass();
        return new EntriesIterator(entries, (byte) 0);
    }
}
