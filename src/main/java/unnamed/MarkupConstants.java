/*
 * Entry point and shared tables for a markup parser. parseBlocks and parseInlines normalise line
 * endings and hand the text to a MarkdownParser built over this object. The static tables hold the
 * tag closers, tag factories, regexes and character sets the parser reads.
 */
package unnamed;

import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MarkupConstants {
    public static final List closingTags;
    public static final List tagParsers;
    public static final Regex functionPattern;
    public static final Regex emojiPattern;
    public static final Regex mentionPattern;
    public static final Regex urlPattern;
    public static final Regex searchPattern;
    public static final Map bracketPairs;
    public static final Set openingBrackets;
    public static final Set urlTerminators;

    public MarkupConstants() {
    }

    public final ArrayList parseBlocks(String text) {
        text.getClass();
        // Turning "\r\n" into "\n" first means the parser only has to handle one line-ending form.
        return new MarkdownParser(this, StringExtensions.replace(text, "\r\n", "\n"), 0, null).parseBlocks();
    }

    public final ArrayList parseInlines(String input) {
        // Same normalisation as parseBlocks, but runs inline parsing through parseUntil(null,
        // false) instead of block parsing.
        return new MarkdownParser(this, StringExtensions.replace(input, "\r\n", "\n"), 0, null).parseUntil(null, false);
    }

    public MarkupConstants(int i) {
    }

    static {
        closingTags = AppUtils.listOf("]", "</b>", "</i>", "</s>", "</small>");
        tagParsers = AppUtils.listOf(new Pair("b", BoldTagFactory.INSTANCE), new Pair("i", EmojiListFactory.LIST_CONSTRUCTOR), new Pair("s", ListFactory.constructorRef), new Pair("small", SmallTagFactory.INSTANCE), new Pair("plain", new FileNameProvider((byte) 20)));
        // Matches "$[" plus a name, an optional dotted argument part and a space or newline;
        // "$[flip.h " gives group 1 "flip" and group 2 ".h".
        functionPattern = new Regex("\\$\\[([a-z0-9_]+)((?:\\.[a-z0-9_.,=-]*)?)[ \\n]", RegexOption.IGNORE_CASE);
        emojiPattern = new Regex(":([a-z0-9_+-]+):", RegexOption.IGNORE_CASE);
        // Matches "@user" or "@user@host"; group 2 is null when there is no host part.
        mentionPattern = new Regex("@([a-z0-9_.-]+)(?:@([a-z0-9_.-]+))?", RegexOption.IGNORE_CASE);
        urlPattern = new Regex("https?://[^\\p{Z}\\t\\n\\x0B\\f\\r\\x{85}]+");
        searchPattern = new Regex("(.+?)[ \u3000\\t](?:\\[(?:\u691c\u7d22|search)]|\u691c\u7d22|search)", RegexOption.IGNORE_CASE);
        bracketPairs = MapUtils.toMap(new Pair('(', ')'), new Pair('[', ']'), new Pair('\u300c', '\u300d'), new Pair('\uff08', '\uff09'));
        openingBrackets = ArrayUtils.toSet(new Character[]{'(', '['});
        urlTerminators = StringUtils2.toCharSet(".,!?'\"#:/\u3010\u3011<>)]\u300d\uff09");
    }
}
