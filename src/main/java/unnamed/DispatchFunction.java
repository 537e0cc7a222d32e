/*
 * Maps one input to one derived value, choosing the behavior by a byte code fixed at construction.
 * The code selects things like a bottom-sheet state test, a SQL statement on the chat tables, a
 * string formatter or a small line parser. Beyond that code there is no shared state, so each call
 * to a() is independent. Each branch casts the input to the type it expects, so the caller must
 * pass the matching type or a ClassCastException follows.
 */
package unnamed;

import kotlin.text.Regex;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;

import kotlin.Pair;

import android.app.Dialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.entity.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class DispatchFunction implements fz2 {
    /**
     * Read by a() on every call; any value without its own case, including negatives and 29
     * upward, runs the default branch.
     */
    public final byte kind;

    // The host is not kept; this constructor always selects kind 1.
    public DispatchFunction(ChatMediaComposer host) {
        this.kind = 1;
    }

    public DispatchFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object a(Object input) {
        // In most branches the getClass() call throws NullPointerException on null input before
        // any other work is done.
        switch (this.kind) {
            case 0: // 0
                Dialog dialog = (Dialog) input;
                dialog.getClass();
                return !dialog.isShowing();

            case 1: // 1
            case 9: // 9
                BottomSheetBehavior bsb = (BottomSheetBehavior) input;
                bsb.getClass();
                if (this.kind == 1) {
                    // Kind 1 is true unless the sheet is hidden (5) or collapsed (4); kind 9 is
                    // true only when it is expanded (3).
                    return bsb.getState() != 5 && bsb.getState() != 4;
                } else {
                    return bsb.getState() == 3;
                }

            case 2: // 2
                ((String) input).getClass();
                // Only a null or non-string input fails here; every string yields TRUE.
                return Boolean.TRUE;
            case 3: // 3
                PreviewState ps = (PreviewState) input;
                ps.getClass();
                return ps.current();
            case 4: // 4
                SQLiteConnection db = (SQLiteConnection) input;
                db.getClass();
                // One step() runs the DELETE because it returns no rows; the finally block closes
                // the statement even when step() throws.
                SQLiteStatement qs = db.prepare("DELETE FROM ChatEntity");
                try {
                    qs.step();
                    return KotlinUnit.a;
                } finally {
                    qs.close();
                }
            case 5: // 5
                SQLiteConnection db2 = (SQLiteConnection) input;
                db2.getClass();
                // UNION drops duplicates, so an id used in both tables appears once; two empty
                // tables give an empty list.
                SQLiteStatement qs2 = db2.prepare("SELECT localId FROM ChatEntity UNION SELECT localId FROM ChatMessageEntity");
                try {
                    ArrayList<Long> arr = new ArrayList<>();
                    // step() stays true while a row remains; column 0 holds that row's localId.
                    while (qs2.step()) {
                        arr.add(qs2.getLong(0));
                    }
                    return arr;
                } finally {
                    qs2.close();
                }
            case 6: // 6
                SQLiteConnection db3 = (SQLiteConnection) input;
                db3.getClass();
                SQLiteStatement qs3 = db3.prepare("DELETE FROM ChatMessageEntity");
                try {
                    qs3.step();
                    return KotlinUnit.a;
                } finally {
                    qs3.close();
                }
            case 7: // 7
                String pattern = (String) input;
                pattern.getClass();
                // Regex metacharacters become literal, so "a.b" matches only the text a.b and not
                // "axb".
                String quoted = Pattern.quote(pattern);
                quoted.getClass();
                return quoted;
            case 8: // 8
                String suffix = (String) input;
                suffix.getClass();
                // "hi" gives "> hi", while the empty string gives ">" with no trailing space.
                return suffix.length() != 0 ? "> ".concat(suffix) : ">";
            case 10: // 10
                Object[] args = new Object[1];
                Byte byteValue = (Byte) input;
                args[0] = byteValue;
                byteValue.byteValue();
                // Java's %x adds 256 to a negative Byte, so -1 formats as "ff" and 10 as "0a".
                return String.format("%02x", Arrays.copyOf(args, args.length));
            case 11: // 11
                String text = (String) input;
                text.getClass();
                // Empty text maps to 0 and any other text to 100.
                return text.length() == 0 ? 0L : 100L;
            case 12: // 12
                AccountFilter accountFilter = (AccountFilter) input;
                String ourPublicKey = accountFilter.name();
                String titleString = accountFilter.description();
                // A null description becomes "", so the concatenation never receives null.
                if (titleString == null) {
                    titleString = "";
                }
                return Strings.concat(ourPublicKey, " ", titleString);
            case 13: // 13
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) input;
                entry.getClass();
                String key = entry.getKey();
                Object value = entry.getValue();
                if (value instanceof Object[]) {
                    // Object arrays are listed element by element, so a key k holding {a, b} gives
                    // "k : [a, b]"; other values use their own toString.
                    value = Arrays.toString((Object[]) value);
                    value.getClass();
                }
                return key + " : " + value;
            case 14: // 14
                String handle = (String) input;
                int defaultIndex = DirectConversationActivity.DEFAULT_INDEX;
                handle.getClass();
                // "bob" becomes "@bob".
                return "@".concat(handle);
            case 15: // 15
                ByteSourceReader byteSourceReader = (ByteSourceReader) input;
                byteSourceReader.getClass();
                return byteSourceReader instanceof KeywordFilter;
            case 16: // 16
                ByteSourceReader byteSourceReader2 = (ByteSourceReader) input;
                byteSourceReader2.getClass();
                // Kind 16 throws ClassCastException for any reader that kind 15 would report as
                // false.
                return (KeywordFilter) byteSourceReader2;
            case 17: // 17
                ServerCapabilities serverCapabilities = (ServerCapabilities) input;
                // The capabilities are cast but not read; the result is DIRECT for every input.
                return Status.Visibility.DIRECT;
            case 18: // 18
                String untrimmed = (String) input;
                untrimmed.getClass();
                return StringUtils.trim(untrimmed).toString();
            case 19: // 19
                String it = (String) input;
                it.getClass();
                // A line passes only when it is non-empty and each of the "#", "!" and "//" prefix
                // checks is false.
                return it.length() > 0 && !StringExtensions.startsWith(it, false, "#") && !StringExtensions.startsWith(it, false, "!") && !StringExtensions.startsWith(it, false, "//");
            case 20: // 20
                String string = (String) input;
                string.getClass();
                // The limit of 2 splits at most once, at the first run of Unicode space
                // separators, tab, newline, vertical tab, form feed, carriage return or NEL. The
                // remainder is kept whole as the second piece.
                return new TextToken((String) CollectionUtils.first(new Regex("[\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+").split(string, 2)), null, 62);
            case 21: // 21
                Pair formatty = (Pair) input;
                formatty.getClass();
                // The five parts are passed in the order space, name, =", value, closing quote.
                return Strings.concatFive(" ", (String) formatty.getFirst(), "=\"", (String) formatty.getSecond(), "\"");
            case 22: // 22
                StringTriple link = (StringTriple) input;
                link.getClass();

                // A backslash is placed before each backslash, [ and ], so "a[b]" becomes
                // "a\[b\]".
                String escaped1 = Pattern.compile("([\\\\\\[\\]])").matcher(link.first).replaceAll("\\\\$1");

                // The second field gets the same escaping for backslash, < and >.
                String escaped2 = Pattern.compile("([\\\\<>])").matcher(link.second).replaceAll("\\\\$1");

                // An empty third field yields null, which becomes "" below. Otherwise its
                // backslashes and quotes are escaped before it is wrapped in " \"" and "\"".
                String extra = link.third.length() <= 0 ? null
                        : Strings.surround(" \"", Pattern.compile("([\\\\\"])").matcher(link.third).replaceAll("\\\\$1"), "\"");
                if (extra == null) {
                    extra = "";
                }
                String ref = Strings.joinFive("[", escaped1, "]: <", escaped2, ">");
                String definition = Strings.join(ref, extra, "\n\n");
                return definition;

            case 23: // 23
                String str = (String) input;
                str.getClass();
                // Fields 0 and 1 must be present, or get(1) throws IndexOutOfBoundsException;
                // field 2 is optional and treated as "" when absent.
                List<String> emojiValues = StringUtils2.split(str, new char[]{'\t'}, 3, 2);
                ShortcodeNormalizer normalizer = EmojiShortcodes.normalizer;
                return new EmojiEntry(emojiValues.get(0), emojiValues.get(1),
                        ShortcodeNormalizer.normalize(emojiValues.get(1)),
                        ShortcodeNormalizer.normalize(emojiValues.get(1) + " " + (2 < emojiValues.size() ? emojiValues.get(2) : "")));
            case 24: // 24
                ChipItem chipItem = (ChipItem) input;
                chipItem.getClass();
                return chipItem.label;
            case 25: // 25
                ValueSource source = (ValueSource) input;
                source.getClass();
                return source.getValue();
            case 26: // 26
                File file = (File) input;
                file.getClass();
                // False for directories and for paths that do not exist.
                return file.isFile();
            case 27: // 27
                AccountFilter filter = (AccountFilter) input;
                filter.getClass();
                return filter.name();
            case 28: // 28
                StateCheck check = (StateCheck) input;
                check.getClass();
                // The state is compared by reference, so an equal but distinct object counts as
                // different. Marked or pinned expectations are true regardless of the state.
                return check.owner.state() != check.expected || check.expected.isMarked() || check.expected.isPinned();
            // Handles kind 29 and every other code that has no case.
            default: { // 29
                List<Number> col = (List<Number>) input;
                col.getClass();
                // The first number fills the high byte, so [1, 2] gives 258; a list with fewer
                // than two elements throws.
                return (col.get(0).intValue() << 8) | col.get(1).intValue();
            }
        }
    }
}
