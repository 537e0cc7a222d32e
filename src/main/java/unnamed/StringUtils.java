/*
 * Static helpers that other code calls by name. They cover hash steps of the form (hash +
 * value.hashCode()) * multiplier, string building and concatenation in fixed part orders, thin
 * wrappers over Kotlin's StringsKt text functions, two tables that turn 1-based codes into names,
 * and closeResource for releasing resources. Many methods compute the same thing under different
 * names or argument orders. Apart from the TEN_IDS constant there are no fields. hashField maps a
 * null string to 0, whereas every other hash step calls hashCode directly and needs a non-null
 * value.
 */
package unnamed;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public abstract class StringUtils implements StringConstants {
    public static final int[] TEN_IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    /** One step of a generated hashCode: (hash + the field's hash, 0 for null) times multiplier. */
    /** Kotlin's isNullOrEmpty. */
    /** Whether the account [accountId] is one whose cache is kept. */
    public static boolean isTracked(long accountId, kotlin.jvm.functions.Function1<Long, Boolean> tracked) {
        // The long is boxed to a Long for the Function1, and the Boolean it returns is unboxed
        // into the result.
        return tracked.invoke(accountId);
    }

    public static boolean isNullOrEmpty(String string) {
        // Null and the empty string give true; a string of spaces gives false, unlike isBlank
        // below.
        return string == null || string.isEmpty();
    }

    /** before, the text, then after (a pattern between its two boundary patterns). */
    public static String wrapWithBoundaries(String before, String text, String after) {
        // This is plain concatenation: wrapWithBoundaries("<", "x", ">") gives "<x>", and a null
        // part appears as the text null.
        return before + text + after;
    }

    public static int hashField(int hash, int multiplier, String field) {
        // A null field adds 0, so hash 31, a null field and multiplier 31 give (31 + 0) * 31 =
        // 961.
        return (hash + (field == null ? 0 : field.hashCode())) * multiplier;
    }

    public static String joinThree(String first, String second, String third) {
        return first + second + third;
    }

    // Names of the 1-based anchor type codes.
    public static String anchorTypeName(int type) {
        // Codes 1 to 9 map to names, so 3 gives "TOP". 0, negatives and anything above 9 reach
        // throw null, which raises a NullPointerException.
        switch (type) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    public static int toZeroBased(int value) {
        // Converts a 1-based code to a 0-based index, so 5 gives 4. Zero throws a
        // NullPointerException through throw null; negatives are not checked, so -1 gives -2.
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    // Names of the 1-based stage codes.
    public static String stageName(int stage) {
        // Unknown stages, 0 included, return the four-letter text "null" rather than throwing,
        // unlike anchorTypeName.
        switch (stage) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "RESOURCE_CACHE";
            case 3:
                return "DATA_CACHE";
            case 4:
                return "SOURCE";
            case 5:
                return "ENCODE";
            case 6:
                return "FINISHED";
            default:
                return "null";
        }
    }

    // Inserts the separator before every upper-case letter except at the start.
    public static String joinCamelCase(String text, char sep) {
        StringBuilder sb = new StringBuilder();
        int length = text.length();
        // The test on sb.length() skips the separator only before the very first character. So
        // "fooBar" with '_' gives "foo_Bar", "ABC" gives "A_B_C", and letter case is kept.
        for (int i = 0; i < length; i++) {
            char charAt = text.charAt(i);
            if (Character.isUpperCase(charAt) && sb.length() != 0) {
                sb.append(sep);
            }
            sb.append(charAt);
        }
        return sb.toString();
    }

    // Upper-cases the first letter of the text, skipping leading non-letters.
    public static String capitalize(String str) {
        int length = str.length();
        int i = 0;
        // Only the first letter is examined; if it is already upper-case the loop breaks and the
        // text comes back unchanged. "12abc" gives "12Abc", "Xyz" stays "Xyz", and text with no
        // letters is returned as is.
        while (i < length) {
            char charAt = str.charAt(i);
            if (!Character.isLetter(charAt)) {
                i++;
                continue;
            }
            if (!Character.isUpperCase(charAt)) {
                char upperCase = Character.toUpperCase(charAt);
                if (i == 0) {
                    // char plus String here is string concatenation, not arithmetic, because the
                    // right operand is a String.
                    return upperCase + str.substring(1);
                }
                return new StringBuilder(str.substring(0, i)).append(upperCase).append(str.substring(i + 1)).toString();
            }
            break;
        }
        return str;
    }

    public static void checkNonZero(int value) {
        // Throws a NullPointerException for 0 and returns silently for any other value.
        if (value == 0) {
            throw null;
        }
    }

    /** A builder holding prefix, first, separator, second and the text after it. */
    public static StringBuilder newBuilderWithInts(int first, int second, String prefix, String separator, String after) {
        // newBuilderWithInts(3, 4, "(", ",", ")") holds "(3,4)"; the ints come first in the
        // argument list but sit inside the text.
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(after);
    }

    /** Appends first, the separator, second and the text after it to the builder. */
    public static void appendInts(StringBuilder builder, int first, String separator, int second, String after) {
        builder.append(first).append(separator).append(second).append(after);
    }

    public static int hashCombine(int hash, int multiplier, String value) {
        // value.hashCode() is called without a null check. Hash 0, multiplier 31 and "b" (hash 98)
        // give 98 * 31 = 3038.
        return (value.hashCode() + hash) * multiplier;
    }

    public static int hashCombineSet(Set set, int hash, int multiplier) {
        // A Set's hashCode is the sum of its elements' hashes, so element order does not change
        // the result. The set comes first in the arguments, ahead of hash and multiplier.
        return (set.hashCode() + hash) * multiplier;
    }

    public static int hashCombine(Set set, int hash, int multiplier) {
        return hashCombineSet(set, hash, multiplier);
    }

    public static Object applyToLong(long value, Mapper mapper) {
        // new Long boxes the value into a new object on each call before the mapper receives it.
        return mapper.map(new Long(value));
    }

    public static Object resolveInScope(Scope scope, Qualifier qualifier, Class type,
            Function0 parameters, Qualifier resolveQualifier) {
        // Looks up an instance of type in the Koin scope through its Kotlin class, with
        // resolveQualifier and the parameters function.
        return scope.get(Reflection.getOrCreateKotlinClass(type), resolveQualifier, parameters);
    }

    public static String concatLong(long value, String prefix, String suffix) {
        // The value comes first in the argument list but sits between prefix and suffix, so (42,
        // "id=", ";") gives "id=42;".
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatTwoInts(String prefix, int first, String middle, int second) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).toString();
    }

    public static String concatValue(String prefix, TextValue value, String suffix) {
        // The TextValue is appended through append(Object), that is by its toString, or as "null"
        // when it is null.
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String prefixWith(String prefix, String value) {
        return concat(prefix, value);
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concatFive(String s, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5).toString();
    }

    public static String concat5(String s, String s2, String s3, String s4, String s5) {
        return concatFive(s, s2, s3, s4, s5);
    }

    public static String finishWithListSize(String suffix, StringBuilder builder, List list) {
        // The builder itself is changed: the list size is added through BuilderUtils.appendSize,
        // then the suffix, which comes first in the argument list, and the full text is returned.
        BuilderUtils.appendSize(builder, list.size());
        builder.append(suffix);
        return builder.toString();
    }

    public static String finishWithInt(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** The value and the suffix appended, the whole text returned (finishWithInt under its other name). */
    public static String appendWithSuffix(StringBuilder builder, int value, String suffix) {
        return finishWithInt(builder, value, suffix);
    }

    public static String finishWithStrings(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String finishWithBoolean(StringBuilder builder, boolean value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder startWithInts(int first, int second, String prefix, String middle, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }

    public static StringBuilder startWithLong(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder startWithStrings(String s, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5);
    }

    // Closes or releases the resource according to its runtime type; executors are shut down and awaited.
    public static void closeResource(AutoCloseable value) throws Exception {
        if (value instanceof AutoCloseable) {
            value.close();
            return;
        }
        if (value instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) value;
            // ForkJoinPool's common pool is shared by the whole process, so it is left running.
            if (executorService != ForkJoinPool.commonPool()) {
                // An executor that has already terminated needs neither shutdown nor waiting.
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    // Flag, 0 or 1, recording whether an interrupt arrived while waiting.
                    int interrupted = 0;
                    while (!terminated) {
                        try {
                            // Waits in one-day slices and repeats until termination is reported,
                            // so this call blocks for as long as tasks keep running.
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException ex) {
                            // Only the first interrupt cancels running tasks with shutdownNow;
                            // later interrupts just resume the wait.
                            if (interrupted == 0) {
                                executorService.shutdownNow();
                                interrupted = 1;
                            }
                        }
                    }
                    if (interrupted != 0) {
                        // Catching InterruptedException cleared the thread's interrupt status, so
                        // it is set again once the executor has terminated.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (value instanceof TypedArray) {
            ((TypedArray) value).recycle();
            return;
        }
        if (value instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) value).release();
            return;
        }
        if ((Object) value instanceof MediaDrm) {
            ((MediaDrm) (Object) value).release();
            return;
        }
        Errors.unsupportedType();
    }

    public static void appendTwoInts(StringBuilder builder, int first, String middle, int second, String suffix) {
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(suffix);
    }

    public static void appendLong(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    public static void appendFour(StringBuilder builder, String s, String s2, String s3, String s4) {
        builder.append(s);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
    }

    // Steps the callers share, under the names they call: hash steps ((result + value.hashCode()) * factor),
    // builders and appends of parts, and Kotlin's text helpers.

    public static int combineHash(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static int hashString(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static int addHash(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static int mixHash(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static int combineStringHash(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static StringBuilder startBuilder(Object s, Object s2, Object s3, Object s4, Object s5) {
        // String.valueOf turns a null first part into "null" instead of failing in the
        // StringBuilder constructor, and append(Object) does the same for the other four parts.
        return new StringBuilder(String.valueOf(s)).append(s2).append(s3).append(s4).append(s5);
    }

    public static StringBuilder startToString(Object s, Object s2, Object s3, Object s4, Object s5) {
        return startBuilder(s, s2, s3, s4, s5);
    }

    public static StringBuilder builderOf(Object s, Object s2, Object s3, Object s4, Object s5) {
        return new StringBuilder(String.valueOf(s)).append(s2).append(s3).append(s4).append(s5);
    }

    /** A builder started with the prefix, the value and the suffix. */
    public static StringBuilder builderOf(Object value, String prefix, String suffix) {
        // The value is the first argument yet sits between prefix and suffix, so (7, "x=", ";")
        // gives "x=7;".
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void appendFields(StringBuilder builder, Object s, Object s2, Object s3, Object s4) {
        builder.append(s).append(s2).append(s3).append(s4);
    }

    public static void appendIntFields(StringBuilder builder, int value, String label, int value2, String label2) {
        builder.append(value).append(label).append(value2).append(label2);
    }

    /** Appends the value and the closing text, and gives the whole string. */
    public static String appendAndFinish(StringBuilder builder, Object value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static void appendAll(StringBuilder builder, Object s, Object s2, Object s3, Object s4) {
        builder.append(s).append(s2).append(s3).append(s4);
    }

    public static void appendPairs(StringBuilder builder, Object s, Object s2, Object s3, Object s4) {
        builder.append(s).append(s2).append(s3).append(s4);
    }

    public static void appendLabeled(StringBuilder builder, Object s, Object s2, Object s3, Object s4) {
        builder.append(s).append(s2).append(s3).append(s4);
    }

    public static void appendLabeled(StringBuilder builder, Object s, Object s2, Object s3) {
        builder.append(s).append(s2).append(s3);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String finish(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * No separator is inserted. A call with no parts gives an empty string, and a null part
     * appears as "null", so join("a", 1, null) gives "a1null".
     */
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String format(Object... parts) {
        // No placeholders are filled; the parts are simply joined in order.
        return join(parts);
    }

    public static String wrap(Object s, Object s2, Object s3) {
        return join(s, s2, s3);
    }

    /** isBlank: empty or only white space. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim: without leading and trailing white space. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** first: the first character (NoSuchElementException when empty). */
    public static char firstChar(CharSequence text) {
        return StringsKt.first(text);
    }

    /** contains(char). */
    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** contains(other, ignoreCase). */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** trimStart(chars): without the given characters at the start (MarkdownBlockParser's indents, leading zeros). */
    public static String trimLeading(String text, char... chars) {
        // Removes every leading character found in chars, so trimLeading("0042", '0') gives "42"
        // and "000" becomes empty.
        return StringsKt.trimStart(text, chars);
    }

    /** trimEnd(chars): without the given characters at the end. */
    public static String trimTrailing(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    /** trimEnd: without trailing white space. */
    public static CharSequence trimEnd(CharSequence text) {
        return StringsKt.trimEnd(text);
    }

    /** trim(chars): without the given character at both ends (a table row's outer pipes). */
    public static String trimSurrounding(String text, char c) {
        // Repeats of the character are removed from both ends while inner ones stay, so "|a|b|"
        // with '|' gives "a|b" and "||a||" gives "a".
        return StringsKt.trim(text, new char[]{c});
    }

    /** removePrefix. */
    public static String removePrefix(String text, String prefix) {
        // Text that does not start with the prefix comes back unchanged.
        return StringsKt.removePrefix(text, prefix);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat3(Object s, Object s2, Object s3) {
        return join(s, s2, s3);
    }

    public static int hashWith(int result, int factor, Object value) {
        return (result + value.hashCode()) * factor;
    }

    public static StringBuilder newBuilder(Object s, Object s2, Object s3, Object s4, Object s5) {
        return new StringBuilder(String.valueOf(s)).append(s2).append(s3).append(s4).append(s5);
    }

    /** A data-class toString builder started with five parts: label, value, label, value, label. */
    public static StringBuilder labeledBuilder(Object first, Object second, Object third, Object fourth, Object fifth) {
        // Delegates to Strings.start with the same five parts in the same order.
        return Strings.start(first, second, third, fourth, fifth);
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        // Kotlin's Intrinsics.areEqual gives true when both are null, false when only the first
        // is, and otherwise first.equals(second).
        return Intrinsics.areEqual(first, second);
    }

    // Data-class toString and hashCode steps under the names their callers use.

    public static StringBuilder v(String s, String s2, String s3, String s4, String s5) {
        // v starts a builder from five strings; r finishes a builder by appending a value and a
        // suffix and returning the text.
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5);
    }

    public static String r(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String concat(String s, String s2, String s3, String s4, String s5) {
        return s + s2 + s3 + s4 + s5;
    }

    public static String joinLabel(String first, String second) {
        return first + second;
    }

    public static String appendValue(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendBoolean(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendSuffix(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendTail(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static void appendLabeledLong(StringBuilder builder, String label, long value, String suffix) {
        builder.append(label).append(value).append(suffix);
    }

    public static int addStringHash(int result, int factor, String value) {
        return (result + value.hashCode()) * factor;
    }

    public static int combineString(int result, int factor, String value) {
        return (result + value.hashCode()) * factor;
    }

    public static String substringAfterLast(String text, char delimiter, String missing) {
        // Returns the text after the last delimiter, or missing when the delimiter is absent.
        // ("a/b/c", '/', "none") gives "c", and ("abc", '/', "none") gives "none".
        return kotlin.text.StringsKt.substringAfterLast(text, delimiter, missing);
    }

    public static int hash(int result, int factor, String value) {
        return (result + value.hashCode()) * factor;
    }

    public static StringBuilder labeledString(String s, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5);
    }

    public static String concatBoolean(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String append(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String concatAround(String prefix, int value, String suffix) {
        // concatAround("#", 5, "!") gives "#5!".
        return prefix + value + suffix;
    }

    /** Appends both texts to the builder and gives its text (ShoutboxAdapter's link prefix). */
    public static String concatTo(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
