/*
 * Serializes a tree of Node2 objects back into Markdown text collected in out. renderChildren
 * walks a node's sibling chain, and renderNode picks the syntax for each node type, recursing into
 * containers. writeLinkDestination finishes links and images after the caller has written the
 * opening bracket and the label. Output goes through write, except literal text, which appends to
 * out itself; both keep lineStart current so that characters that would start a block can be
 * escaped.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import java.util.Iterator;
import java.util.Set;

public final class MarkdownRenderer {
    public final StringBuilder out = new StringBuilder();
    /**
     * When false, literal text, destinations and titles are copied without backslash, percent or
     * numeric-reference escaping.
     */
    public final boolean escaping;
    // True at the start of a line and while only digits have followed it.
    public boolean lineStart = true;
    // Matches a URI scheme such as "https:" or "mailto:" at the start of a destination.
    public final Regex autolinkPattern = new Regex("\\A[A-Za-z][A-Za-z0-9.+-]{1,31}:");

    public MarkdownRenderer(boolean escaping) {
        this.escaping = escaping;
    }

    /**
     * Follows nextSibling from firstChild in order; a node without children writes nothing.
     */
    public void renderChildren(Node2 node) {
        Node2 child = node.firstChild;
        while (child != null) {
            renderNode(child);
            child = child.nextSibling;
        }
    }

    /**
     * With escaping, ASCII whitespace is percent-encoded, so a space (32) becomes "%20", and
     * backticks, angle brackets, backslashes and parentheses get a backslash. A non-empty title
     * follows in double quotes, with backticks, angle brackets, quotes and backslashes escaped.
     */
    public void writeLinkDestination(String destination, String title) {
        write("](");
        for (int i = 0; i < destination.length(); i++) {
            char ch = destination.charAt(i);
            if (!escaping) {
                write(String.valueOf(ch));
            } else if (CoroutineUtils.isWhitespaceChar(ch) && ch < 128) {
                write(String.format("%%%02X", (int) ch));
            } else if (StringUtils2.containsChar("`<>\\)(", ch)) {
                write("\\" + ch);
            } else {
                write(String.valueOf(ch));
            }
        }
        if (title != null && !title.isEmpty()) {
            write(" \"");
            for (int i = 0; i < title.length(); i++) {
                char ch = title.charAt(i);
                write(escaping && StringUtils2.containsChar("`<>\"\\", ch) ? "\\" + ch : String.valueOf(ch));
            }
            write("\"");
        }
        write(")");
    }

    public void renderNode(Node2 node) {
        if (node instanceof LinkBlock) {
            // Writes value hash marks and a space, so 2 gives "## ". The space leaves lineStart
            // false, so it is set again and the following text is escaped as if it began a line.
            write(StringExtensions.repeat(((LinkBlock) node).value, "#") + " ");
            lineStart = true;
            renderChildren(node);
        } else if (node instanceof LiteralExpression) {
            String str = ((LiteralExpression) node).value;
            for (int i = 0; i < str.length(); i++) {
                char ch = str.charAt(i);
                Character nextChar = StringUtils2.charAtOrNull(i + 1, str);
                // The previous character is read from out, so it may come from an earlier node; ch
                // < ':' tests for '0' to '9'.
                Character prevEmittedChar = out.length() == 0 ? null : out.charAt(out.length() - 1);
                boolean prevIsDigit = prevEmittedChar != null && prevEmittedChar >= '0' && prevEmittedChar < ':';
                String escapedChar;
                // Characters at or above 128 are never escaped. Markup characters always get a
                // backslash, and '&' only before an ASCII letter. '-', '+' or '=' are escaped only
                // at line start and not after a digit. '.' or ')' are escaped only at line start,
                // right after a digit and before whitespace or the end, so "1. x" becomes "1\. x".
                if (!escaping || ch >= 128) {
                    escapedChar = String.valueOf(ch);
                } else if (ch < 0x20 || StringUtils2.containsChar("*_[]#<>\\`!", ch)
                        || ch == '&' && (nextChar != null && nextChar >= 'a' && nextChar < '{' || nextChar != null && nextChar >= 'A' && nextChar < '[')
                        || lineStart && StringUtils2.containsChar("-+=", ch) && !prevIsDigit
                        || lineStart && StringUtils2.containsChar(".)", ch) && prevIsDigit
                        && (nextChar == null || CoroutineUtils.isWhitespaceChar(nextChar))) {
                    // Control characters become numeric references, so a tab (9) becomes "&#9;".
                    escapedChar = ch < 0x20 ? "&#" + ((int) ch) + ";" : "\\" + ch;
                } else {
                    escapedChar = String.valueOf(ch);
                }
                // Appends directly rather than through write, so lineStart is updated here and
                // stays true only while digits continue.
                out.append(escapedChar);
                boolean isDigit = ch >= '0' && ch < ':';
                lineStart = lineStart && isDigit;
            }
        } else if (node instanceof CodeSpanNode) {
            String content = ((CodeSpanNode) node).literal;
            // Collects the length of every backtick run, so "a``b" gives the set {2}.
            Sequence backtickMatches = new kotlin.text.Regex("`+").findAll(content, 0);
            Sequence sizeSeq = SequencesKt.map(backtickMatches, (Function1<MatchResult, Integer>) match -> match.getValue().length());
            Set allBackticksSizes = SequencesKt.toSet(sizeSeq);
            Sequence<Integer> seq = SequencesKt.generateSequence(1, new Function1<Integer, Integer>() {
                @Override
                public Integer invoke(Integer prev) {
                    return prev + 1;
                }
            });
            // The delimiter uses the shortest backtick run that does not occur in the content.
            Integer unusedSize = null;
            // Tries 1, 2, 3 and so on, so "a``b" gets a single-backtick delimiter.
            for (Iterator<Integer> iterator = seq.iterator(); iterator.hasNext(); ) {
                Integer s = iterator.next();
                if (!allBackticksSizes.contains(s)) {
                    unusedSize = s;
                    break;
                }
            }
            if (unusedSize == null) {
                ErrorReporter.report("Sequence contains no element matching the predicate.");
                return;
            }
            String delimiter = StringExtensions.repeat(unusedSize, "`");
            boolean mustFenceContent = false;
            for (int i = 0; i < content.length(); i++) {
                char ch = content.charAt(i);
                if (ch != ' ' && ch != '\r' && ch != '\n') {
                    mustFenceContent = true;
                    break;
                }
            }
            // The padding spaces are kept when the content is empty or starts or ends with a
            // backtick. They are also kept when the content has a non-blank character and starts
            // or ends with a space. So "abc" gives "`abc`".
            String prefix = " ", suffix = " ";
            if (content.length() > 0 && content.charAt(0) != '`' && StringUtils2.lastChar(content) != '`') {
                if (!mustFenceContent || content.charAt(0) != ' ' && StringUtils2.lastChar(content) != ' ') {
                    prefix = "";
                    suffix = prefix;
                }
            }
            write(delimiter + prefix + content + suffix + delimiter);
        } else if (node instanceof Emphasis) {
            // A sole child of another Emphasis uses '_' so the nested markers do not form "**".
            String m = node.parent instanceof Emphasis && node.previousSibling == null && node.nextSibling == null ? "_" : "*";
            write(m);
            renderChildren(node);
            write(m);
        } else if (node instanceof StrongEmphasis) {
            String mm = DrawerUtils.equalsNullSafe(((StrongEmphasis) node).value, "__") ? "__" : "**";
            write(mm);
            renderChildren(node);
            write(mm);
        } else if (node instanceof Strikethrough) {
            write("~~");
            renderChildren(node);
            write("~~");
        } else if (node instanceof InlineLink) {
            String title = ((InlineLink) node).title;
            String destination = ((InlineLink) node).destination;
            LiteralExpression literal = ((InlineLink) node).firstChild instanceof LiteralExpression ? (LiteralExpression) ((InlineLink) node).firstChild : null;
            String value = literal == null ? null : literal.value;
            if ((title == null || title.isEmpty()) && value != null && autolinkPattern.containsMatchIn(destination) && StringUtils2.removePrefix(destination, "mailto:").equals(value)) {
                write("<" + value + ">");
            } else {
                write("[");
                renderChildren(node);
                writeLinkDestination(destination, title);
            }
        } else if (node instanceof Image) {
            write("![");
            renderChildren(node);
            String destination = ((Image) node).destination;
            String title = ((Image) node).title;
            writeLinkDestination(destination, title);
        } else if (node instanceof TextPairItem) {
            String primaryText = ((TextPairItem) node).primaryText;
            String secondaryText = ((TextPairItem) node).secondaryText;
            // Otherwise secondaryText becomes the destination of a link without a title, labelled
            // by the children.
            if (secondaryText.equals(primaryText)) {
                write("<" + primaryText + ">");
            } else {
                write("[");
                renderChildren(node);
                writeLinkDestination(secondaryText, null);
            }
        } else if (node instanceof Text) {
            // Written verbatim, without the escaping applied to literal text.
            write(((Text) node).value);
        } else if (node instanceof LineBreakNode || node instanceof VisitorNode) {
            write("\n");
        } else {
            // Any other node contributes only its children's output.
            renderChildren(node);
        }
    }

    /**
     * A newline sets lineStart, a digit keeps its current value, and anything else clears it.
     */
    public void write(String s) {
        char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            char ch = charArray[i];
            out.append(ch);
            boolean isDigit = ch >= '0' && ch < ':';
            lineStart = ch == '\n' || lineStart && isDigit;
        }
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
