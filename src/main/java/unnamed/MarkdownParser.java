/*
 * Turns a markup string into a list of node objects. parseBlocks handles constructs that must
 * start a line: fenced code, display math, centre blocks, quotes and headings. It hands everything
 * else to parseInlineToken, which looks at the current character and either adds a node and moves
 * position past it, or declines so the character is kept as plain text. Constructs with inner
 * content are parsed by child parsers. Some children share this string and the root parser's memo
 * caches; parseNested children get a substring and caches of their own. Pending plain text is
 * buffered and flushed into a text node before each new node. A nesting depth of 20 ends
 * recursion.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each instance holds the state of one parse run: a cursor, a text buffer and an output list, none
 * of which is reset. Because of that, every child construct gets a new instance instead of reusing
 * this one.
 */
public final class MarkdownParser {

    /**
     * Used only on the root parser. Maps a key built from depth, closing-tag index and flag to a
     * BitSet of the positions parseUntil visited on runs that reached the end of the source
     * without finding their terminator. It stays null until the first such run is recorded.
     */
    public Object bitSetCache;
    /**
     * Nesting level of this parser. Children get depth + 1, and at 20 canNest returns false, so no
     * further children are created.
     */
    public final int depth;
    /**
     * Cursor into source. parseBlocks, parseUntil and every successful token parser advance it
     * past what they consumed.
     */
    public int position;
    /**
     * The input string (cast to String everywhere it is read). Child parsers created for tags,
     * links and "$[" share the same string and start at an offset inside it.
     */
    public final Object source;
    /**
     * Parser whose tokenCache and bitSetCache are used. Cache keys hold positions, so a root is
     * valid only for parsers reading the same source string.
     */
    public final Object root;
    /**
     * ArrayList of produced nodes in document order. Text is added to it only through flushText.
     */
    public final Cloneable nodes;
    /**
     * StringBuilder holding plain characters not yet turned into a text node.
     */
    public final Object text;
    /**
     * Used only on the root parser. A HashMap from a long key (position, depth, token kind) to a
     * TargetIndex recording the earlier outcome at that spot. It is created lazily, the first time
     * a failed token is recorded, and successes are stored only once it exists.
     */
    public Cloneable tokenCache;
    /**
     * MarkupConstants instance passed on to every child parser.
     */
    public Object rules;

    /**
     * Stores depth and position and gives source, root, nodes, text and tokenCache each an empty
     * SparseArray. rules and bitSetCache are left null.
     */
    public MarkdownParser(int depth, int position) {
        this.depth = depth;
        this.position = position;
        source = new SparseArray<>();
        root = new SparseArray<>();
        nodes = new SparseArray<>();
        text = new SparseArray<>();
        tokenCache = new SparseArray<>();
    }

    /**
     * A null root makes this parser its own root, so a top-level parser owns the caches.
     * tokenCache and bitSetCache start null.
     */
    public MarkdownParser(MarkupConstants rules, String source, int depth, MarkdownParser root) {
        this.rules = rules;
        this.source = source;
        this.depth = depth;
        this.root = root == null ? this : root;
        nodes = new ArrayList<>();
        text = new StringBuilder();
    }

    public boolean canNest() {
        // Nesting is limited to 20 levels
        return depth < 20;
    }

    /**
     * Parses a substring as a separate document: as inline text when isInline is true, otherwise
     * with block rules. At depth 20 or more no child is made, and the content comes back as a
     * single text node.
     */
    public List parseNested(String content, boolean isInline) {
        MarkupConstants markupConstants = (MarkupConstants) this.rules;
        int depth = this.depth;
        if (depth >= 20) {
            return AppUtils.singletonList(new TextContent(content));
        }
        // The child gets a null root and so becomes its own root. Its cache keys index the
        // substring, so they must not mix with this parser's keys, which index a different string.
        MarkdownParser nested = new MarkdownParser(markupConstants, content, ++depth, null);
        if (isInline) {
            return nested.parseUntil(null, false);
        }
        return nested.parseBlocks();
    }

    /**
     * Pending text is flushed first, so it lands before the new node and document order is kept.
     */
    public void addNode(MathSpec markdownNode) {
        flushText();
        ((ArrayList) nodes).add(markdownNode);
    }

    /**
     * Used for block constructs. It removes the single line break that ended the previous line
     * from the pending text, adds the node, then jumps to i and also consumes one newline there.
     * Without these two trims, blocks would leave stray blank-line text around them.
     */
    public void addNodeAndSeek(MathSpec markdownNode, int i) {
        String str = (String) this.source;
        StringBuilder sb = (StringBuilder) this.text;
        if (StringUtils2.endsWith(sb, '\n')) {
            sb.setLength(sb.length() - 1);
        }
        addNode(markdownNode);
        this.position = i;
        if (i < str.length() && str.charAt(this.position) == '\n') {
            this.position++;
        }
    }

    /**
     * Scans the whole source from position. At each line start it tries, in order, a fenced code
     * block, display math and (below depth 20) a centre block and a quote. Any other position goes
     * to parseInlineToken, then to the heading check, then becomes a plain character. Returns the
     * merged node list.
     */
    public ArrayList parseBlocks() {
        String str = (String) this.source;
        while (this.position < str.length()) {
            int i = this.position;
            // Block constructs only start at the beginning of a line
            if (i == 0 || str.charAt(i - 1) == '\n') {
                // Fence example: "```kt\nval x\n```" has its first newline at 5, so the info text
                // is "kt". The closing "\n```" is found at 11, i2 = 15 equals the length, and the
                // body is substring(6, 11) = "val x".
                if (StringExtensions.regionMatches(this.position, str, "```", false)) {
                    int indexOfChar = StringUtils2.indexOfChar(str, '\n', this.position + 3, 4);
                    if (indexOfChar != -1) {
                        String strTrim = StringUtils2.trim(str.substring(this.position + 3, indexOfChar)).toString();
                        // A backtick in the info text means this is not an opening fence, so the
                        // line is parsed as inline text instead.
                        if (!StringUtils2.containsChar(strTrim, '`')) {
                            // The search starts at the info line's own newline, so "```\n```"
                            // finds the closer right there (index 3) and produces an empty body.
                            int iIndexOfString = StringUtils2.indexOfString(str, "\n```", indexOfChar, false, 4);
                            if (iIndexOfString != -1) {
                                int i2 = iIndexOfString + 4;
                                // The closing fence must be followed by a newline or the end of
                                // input. Otherwise the whole fence attempt is dropped and the
                                // characters are parsed inline.
                                if (i2 >= str.length() || str.charAt(i2) == '\n') {
                                    String strSubstring = iIndexOfString > indexOfChar ? str.substring(indexOfChar + 1, iIndexOfString) : "";
                                    // An empty info text becomes a null language.
                                    if (strTrim.length() == 0) {
                                        strTrim = null;
                                    }
                                    addNodeAndSeek(new CodeBlockNode(strSubstring, strTrim), i2);
                                    continue;
                                }
                            }
                        }
                    }
                }
                // Display math runs from "\[" to the next "\]", which must end its line. The node
                // is a MathKey with true, while inline "\(" math uses false.
                if (StringExtensions.regionMatches(this.position, str, "\\[", false)) {
                    int iIndexOfString2 = StringUtils2.indexOfString(str, "\\]", this.position + 2, false, 4);
                    if (iIndexOfString2 != -1) {
                        int i3 = iIndexOfString2 + 2;
                        if (i3 >= str.length() || str.charAt(i3) == '\n') {
                            addNodeAndSeek(new MathKey(StringUtils2.stripChar(str.substring(this.position + 2, iIndexOfString2), '\n'), true), i3);
                            continue;
                        }
                    }
                }
                // Centre blocks and quotes parse their content recursively through parseNested, so
                // they are skipped at the depth limit.
                if (canNest()) {
                    // "<center>" is 8 characters and "</center>" is 9. The closing tag must end
                    // its line.
                    if (StringExtensions.regionMatches(this.position, str, "<center>", false)) {
                        int iIndexOfString3 = StringUtils2.indexOfString(str, "</center>", this.position + 8, false, 4);
                        if (iIndexOfString3 != -1) {
                            int i4 = iIndexOfString3 + 9;
                            if (i4 >= str.length() || str.charAt(i4) == '\n') {
                                String centered = StringUtils2.stripChar(str.substring(this.position + 8, iIndexOfString3), '\n');
                                addNodeAndSeek(new CenterNode(parseNested(centered, false)), i4);
                                continue;
                            }
                        }
                    }
                    // Collects consecutive lines that begin with '>'. For each line it drops the
                    // '>' and at most one following space. The joined text is then parsed as
                    // blocks.
                    if (str.charAt(this.position) == '>') {
                        ArrayList lines = new ArrayList<>();
                        int lineStart = this.position;
                        int indexOfChar2;
                        do {
                            indexOfChar2 = StringUtils2.indexOfChar(str, '\n', lineStart, 4);
                            if (indexOfChar2 == -1) {
                                indexOfChar2 = str.length();
                            }
                            // Moves past the '>' itself before the line's content is cut out.
                            lineStart++;
                            lines.add(StringUtils2.removePrefix(str.substring(lineStart, indexOfChar2), " "));
                            lineStart = indexOfChar2 + 1;
                        } while (lineStart < str.length() && str.charAt(lineStart) == '>');
                        String quoted = CollectionUtils.joinToString(lines, "\n", null, null, null, 62);
                        // A quote with only blank content produces no node. The '>' then falls
                        // through to inline parsing and ends up as text.
                        if (!StringUtils2.isBlank(quoted)) {
                            addNodeAndSeek(new QuoteNode(parseNested(quoted, false)), indexOfChar2);
                            continue;
                        }
                    }
                }
            }
            // Inline tokens are tried before the heading pattern, so a construct parseInlineToken
            // accepts at a line start wins over a heading.
            if (!parseInlineToken(false)) {
                int i6 = this.position;
                if (i6 == 0 || str.charAt(i6 - 1) == '\n') {
                    int indexOfChar3 = StringUtils2.indexOfChar(str, '\n', this.position, 4);
                    if (indexOfChar3 == -1) {
                        indexOfChar3 = str.length();
                    }
                    String strSubstring2 = str.substring(this.position, indexOfChar3);
                    // The heading test needs the whole line, from position to its newline or the
                    // end, to match searchPattern. Group 1 and the full line go into HeadingNode.
                    MatchResult matchEntire = MarkupConstants.searchPattern.matchEntire(strSubstring2);
                    if (matchEntire != null) {
                        addNodeAndSeek(new HeadingNode(matchEntire.getGroupValues().get(1), strSubstring2), indexOfChar3);
                        continue;
                    }
                }
                ((StringBuilder) this.text).append(str.charAt(this.position));
                this.position++;
            }
        }
        // Flushes the text buffered after the last node, which would otherwise be lost.
        flushText();
        return mergeTextSegments((ArrayList) this.nodes);
    }

    /**
     * Parses inline tokens from position until the terminator str is seen, or until the end of
     * input when str is null. It stops in front of the terminator without consuming it, and the
     * caller checks position to tell the two outcomes apart. z is true when called from parseLink
     * and is passed on, and in that mode parseInlineToken does not recognise links, bare or angle
     * autolinks, or mentions.
     */
    public ArrayList parseUntil(String str, boolean z) {
        String str2 = (String) this.source;
        MarkdownParser markdownParser = (MarkdownParser) this.root;
        int i = this.depth;
        BitSet bitSet = null;
        HashMap cache;
        BitSet bitSet2;
        // The key packs depth above bit 4, the terminator's index in closingTags above bit 1, and
        // z in bit 0, matching the key used when storing.
        if (str != null && (cache = (HashMap) markdownParser.bitSetCache) != null) {
            bitSet2 = (BitSet) cache.get(i << 4 | MarkupConstants.closingTags.indexOf(str) << 1 | (z ? 1 : 0));
        } else {
            bitSet2 = null;
        }
        // Visited positions are recorded only once the root has a tokenCache, that is, after some
        // token has already failed in this run.
        if (str != null && markdownParser.tokenCache != null) {
            bitSet = new BitSet();
        }
        // The terminator is tested only where the loop stands. A token consumed by
        // parseInlineToken, such as a code span, can jump over a terminator inside it.
        while (this.position < str2.length() && (str == null || !StringExtensions.regionMatches(this.position, str2, str, false))) {
            // A position stored for this key was reached by an earlier run that went on to hit the
            // end without finding the terminator. Scanning on from here would fail the same way.
            if (bitSet2 == null || !bitSet2.get(this.position)) {
                if (bitSet != null) {
                    bitSet.set(this.position);
                }
                if (!parseInlineToken(z)) {
                    ((StringBuilder) this.text).append(str2.charAt(this.position));
                    this.position++;
                }
            } else {
                // A previous attempt already ran off the end from here without finding the terminator
                this.position = str2.length();
                break;
            }
        }
        // Recording happens only when the terminator was not found. The visited positions are
        // OR-ed into the set for this key, so later runs that reach any of them stop at once.
        if (str != null && bitSet != null && this.position == str2.length()) {
            Map map = (HashMap) markdownParser.bitSetCache;
            if (map == null) {
                map = new HashMap<>();
                markdownParser.bitSetCache = map;
            }
            Integer key = MarkupConstants.closingTags.indexOf(str) << 1 | i << 4 | (z ? 1 : 0);
            Object bitSet3 = map.get(key);
            if (bitSet3 == null) {
                bitSet3 = new BitSet();
                map.put(key, bitSet3);
            }
            ((BitSet) bitSet3).or(bitSet);
        }
        flushText();
        return mergeTextSegments((ArrayList) this.nodes);
    }

    /**
     * Single-character emphasis such as "*ab c*". The opener must not follow a letter or digit.
     * The content is one or more isSimpleChar characters followed directly by c, and it becomes
     * plain text, not nested markup.
     */
    public boolean parseEmphasis(char c) {
        String str = (String) this.source;
        int start = this.position;
        if (start <= 0 || !Character.isLetterOrDigit(str.charAt(start - 1))) {
            int i = this.position + 1;
            int i2 = i;
            while (i2 < str.length() && isSimpleChar(str.charAt(i2))) {
                i2++;
            }
            // Example: "*ab c*" gives i = 1 and i2 = 5, the closing '*', so the node holds "ab c"
            // and position becomes 6. In "*a,b*" the ',' stops the run before any '*' and the
            // parse fails.
            if (i2 != i && i2 < str.length() && str.charAt(i2) == c) {
                addNode(new EmphasisNode(AppUtils.singletonList(new TextContent(str.substring(i, i2)))));
                this.position = i2 + 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Parses "[label](url)" starting with the '[' at i. z is true for the "?[" form, and it
     * selects cache kind 3 and is passed to LinkItem. Both success and failure are memoised in the
     * root's tokenCache under the current position, which for "?[" is the '?' and not i.
     */
    public boolean parseLink(int i, boolean z) {
        String str = (String) this.source;
        MarkdownParser markdownParser = (MarkdownParser) this.root;
        int kind = z ? 3 : 2;
        long shiftedPosition = (long) this.position << 32;
        int depth = this.depth;
        // Cache key: position in the high 32 bits, then depth, then token kind
        long key = shiftedPosition | (long) depth << 4 | (long) kind << 1;
        // Example: position 5, depth 1, kind 2 gives (5 << 32) | 16 | 4 = 21474836500.
        HashMap map = (HashMap) markdownParser.tokenCache;
        TargetIndex targetIndex;
        if (map != null) {
            targetIndex = (TargetIndex) map.get(key);
        } else {
            targetIndex = null;
        }
        // A cached entry whose target is null records an earlier failure. Otherwise the stored
        // node is reused and position jumps to the stored end, without parsing again.
        if (targetIndex != null) {
            MathSpec markdownNode = targetIndex.target;
            if (markdownNode == null) {
                return false;
            }
            addNode(markdownNode);
            this.position = targetIndex.index;
            return true;
        }
        MarkupConstants markupConstants = (MarkupConstants) this.rules;
        if (depth < 20) {
            int labelStart = i + 1;
            // A cheap check that "](" occurs somewhere later, so no child parser is created when
            // no link can close.
            if (StringUtils2.indexOfString(str, "](", labelStart, false, 4) != -1) {
                // The child shares this string and root, so its positions and the cache entries it
                // writes are valid here too.
                MarkdownParser markdownParser2 = new MarkdownParser(markupConstants, str, depth + 1, markdownParser);
                markdownParser2.position = labelStart;
                // Passing true keeps nested links, autolinks and mentions out of the label.
                ArrayList arrayListParseUntil = markdownParser2.parseUntil("]", true);
                int i2 = markdownParser2.position;
                // The label must end exactly at "](" and must not span a line break.
                if (StringExtensions.regionMatches(i2, str, "](", false) && !StringUtils2.containsChar(str.substring(i, i2), '\n')) {
                    i2 += 2;
                    // The URL runs to the first ')', so a URL containing ')' is cut there and then
                    // has to pass urlPattern.
                    int iIndexOfChar = StringUtils2.indexOfChar(str, ')', i2, 4);
                    if (iIndexOfChar != -1) {
                        String strSubstring = str.substring(i2, iIndexOfChar);
                        // A URL wrapped as "<...>" is unwrapped before validation.
                        if (StringExtensions.startsWith(strSubstring, false, "<") && StringExtensions.endsWith(strSubstring, false, ">")) {
                            strSubstring = strSubstring.substring(1, strSubstring.length() - 1);
                        }
                        if (MarkupConstants.urlPattern.matches(strSubstring)) {
                            addNode(new LinkItem(strSubstring, arrayListParseUntil, z));
                            this.position = iIndexOfChar + 1;
                            HashMap map2 = (HashMap) markdownParser.tokenCache;
                            if (map2 != null) {
                                // Stores the node just added together with the end position, but
                                // only if the root's tokenCache already exists.
                                map2.put(key, new TargetIndex((MathSpec) CollectionUtils.lastElement((ArrayList) this.nodes), this.position));
                            }
                            return true;
                        }
                    }
                }
            }
        }
        // Any path that does not return a link lands here and stores TargetIndex.NONE, creating
        // the cache if needed.
        HashMap map3 = (HashMap) markdownParser.tokenCache;
        if (map3 == null) {
            map3 = new HashMap<>();
            markdownParser.tokenCache = map3;
        }
        map3.put(key, TargetIndex.NONE);
        return false;
    }

    /**
     * Tries to read one inline construct at position, chosen by its first character. It returns
     * true after adding a node and moving position past it. It returns false with position
     * unchanged, and the caller then keeps the character as text. With z true, links, "?[" links,
     * autolinks and mentions are not recognised.
     */
    public boolean parseInlineToken(boolean z) {
        MarkupConstants markupConstants = (MarkupConstants) this.rules;
        ArrayList nodes = (ArrayList) this.nodes;
        MarkdownParser root = (MarkdownParser) this.root;
        String str = (String) this.source;
        char cCharAt = str.charAt(this.position);
        // '#' (hashtags) is handled after every other branch.
        if (cCharAt != '#') {
            TargetIndex targetIndexNone = TargetIndex.NONE;
            int depth = this.depth;
            Map mapOfPairs = null;
            // "$[name args content]" produces an ImageNode, with a cached outcome like links.
            if (cCharAt == '$') {
                if (canNest() && StringExtensions.regionMatches(this.position, str, "$[", false)) {
                    // Token kinds in the low bits of cache keys: tags 0 or 1 (z), "$[" 2 or 3 (z),
                    // "[" links 4, "?[" links 6, "**" 8, "~~" 10. Depth sits from bit 4 and
                    // position from bit 32, so kinds never collide.
                    long key = (long) this.position << 32 | (long) depth << 4 | 2L | (z ? 1L : 0L);
                    HashMap map = (HashMap) root.tokenCache;
                    TargetIndex targetIndex2;
                    if (map != null) {
                        targetIndex2 = (TargetIndex) map.get(key);
                    } else {
                        targetIndex2 = null;
                    }
                    if (targetIndex2 != null) {
                        MathSpec markdownNode = targetIndex2.target;
                        if (markdownNode == null) {
                            return false;
                        }
                        addNode(markdownNode);
                        this.position = targetIndex2.index;
                        return true;
                    }
                    // Quick rejection when no ']' follows, before the regex runs.
                    if (StringUtils2.indexOfChar(str, ']', this.position + 2, 4) != -1) {
                        MatchResult matchResultMatchAt = MarkupConstants.functionPattern.matchAt(str, this.position);
                        if (matchResultMatchAt != null) {
                            String functionName = matchResultMatchAt.getGroupValues().get(1);
                            Object argsGroup = matchResultMatchAt.getGroupValues().get(2);
                            String str2 = (String) (((String) argsGroup).length() <= 0 ? null : argsGroup);
                            if (str2 != null) {
                                // Arguments: a leading '.' is dropped, the rest is split on ','
                                // and empty parts are skipped.
                                Iterable parts = StringUtils2.splitChars(StringUtils2.removePrefix(str2, "."), new char[]{','}, 0, 6);
                                ArrayList args = new ArrayList<>();
                                for (Object part : parts) {
                                    if (((String) part).length() > 0) {
                                        args.add(part);
                                    }
                                }
                                int capacity = MapUtils.mapCapacity(CollectionUtils.sizeOrDefault(args, 10));
                                // The LinkedHashMap starts with capacity of at least 16 and keeps
                                // the arguments in order.
                                int initialCapacity = capacity < 16 ? 16 : capacity;
                                mapOfPairs = new LinkedHashMap<>(initialCapacity);
                                int size = args.size();
                                int index = 0;
                                while (index < size) {
                                    Object arg = args.get(index);
                                    index++;
                                    String entry = (String) arg;
                                    // Each argument splits at its first '=', so "a=b=c" gives
                                    // ("a", "b=c"), and an argument without '=' maps to "". With
                                    // an args group of ".a=1,b,a=2" the map is {a="2", b=""}: a
                                    // later duplicate replaces the value but keeps the first slot.
                                    int separator = StringUtils2.indexOfChar(entry, '=', 0, 6);
                                    Pair pair;
                                    if (separator == -1) {
                                        pair = new Pair(entry, "");
                                    } else {
                                        String name = entry.substring(0, separator);
                                        separator++;
                                        String value = entry.substring(separator);
                                        pair = new Pair(name, value);
                                    }
                                    mapOfPairs.put(pair.getFirst(), pair.getSecond());
                                }
                            }
                            // Without arguments, the shared empty map is used in place of a new
                            // one.
                            Map functionArgs = mapOfPairs == null ? EmptyMapHolder.INSTANCE : mapOfPairs;
                            if (depth < 20) {
                                MarkdownParser markdownParser2 = new MarkdownParser(markupConstants, str, ++depth, root);
                                // Content parsing starts right after the text matched by
                                // functionPattern.
                                markdownParser2.position = matchResultMatchAt.getRange().getLast() + 1;
                                ArrayList arrayListParseUntil = markdownParser2.parseUntil("]", z);
                                // The content child must have stopped at ']'. Running off the end
                                // means no node is made.
                                if (markdownParser2.position < str.length() && str.charAt(markdownParser2.position) == ']') {
                                    addNode(new ImageNode(functionName, arrayListParseUntil, functionArgs));
                                    this.position = markdownParser2.position + 1;
                                    HashMap map3 = (HashMap) root.tokenCache;
                                    if (map3 != null) {
                                        map3.put(key, new TargetIndex((MathSpec) CollectionUtils.lastElement(nodes), this.position));
                                    }
                                    return true;
                                }
                            }
                        }
                    }
                    // Every failed "$[" attempt is stored as TargetIndex.NONE.
                    HashMap map4 = (HashMap) root.tokenCache;
                    if (map4 == null) {
                        map4 = new HashMap<>();
                        root.tokenCache = map4;
                    }
                    map4.put(key, targetIndexNone);
                    return false;
                }
                return false;
            }
            if (cCharAt != '*') {
                // ":name:" emoji. It must not be preceded or followed by a word character, so text
                // like "a:b:c" is left alone.
                if (cCharAt == ':') {
                    int start = this.position;
                    if (start > 0 && FutureResults.isWordChar(str.charAt(start - 1))) {
                        return false;
                    }
                    MatchResult matchResultMatchAt3 = MarkupConstants.emojiPattern.matchAt(str, this.position);
                    if (matchResultMatchAt3 == null) {
                        return false;
                    }
                    int i15 = matchResultMatchAt3.getRange().getLast() + 1;
                    if (i15 < str.length() && FutureResults.isWordChar(str.charAt(i15))) {
                        return false;
                    }
                    addNode(new EmojiNode(matchResultMatchAt3.getGroupValues().get(1)));
                    this.position = i15;
                    return true;
                }
                // Angle-bracket constructs: the first entry of MarkupConstants.tagParsers whose
                // "<name>" matches here is tried. If it does not produce a node, the
                // "<http(s)://...>" autolink is tried.
                if (cCharAt == '<') {
                    for (Pair tagRule : (List<Pair>) MarkupConstants.tagParsers) {
                        String tagName = (String) tagRule.getFirst();
                        Transform factory = (Transform) tagRule.getSecond();
                        String strConcat = StringUtils.concat3("<", tagName, ">");
                        if (!StringExtensions.regionMatches(this.position, str, strConcat, false)) {
                            continue;
                        }
                        String strConcat2 = StringUtils.concat3("</", tagName, ">");
                        int tagStart = this.position;
                        int i6 = strConcat.length() + tagStart;
                        // "plain" content is taken raw, with no nesting or caching. One leading
                        // and one trailing newline are removed from it, and it is allowed even at
                        // the depth limit.
                        if (DrawerUtils.equalsNullSafe(tagName, "plain")) {
                            int iIndexOfString = StringUtils2.indexOfString(str, strConcat2, i6, false, 4);
                            if (iIndexOfString != -1) {
                                addNode(new PlainNode(StringUtils2.removeSuffix(StringUtils2.removePrefix(str.substring(i6, iIndexOfString), "\n"), "\n")));
                                this.position = strConcat2.length() + iIndexOfString;
                                return true;
                            }
                        } else if (canNest()) {
                            // Tag key kind is 0, plus z in bit 0.
                            long key2 = (long) this.position << 32 | (long) depth << 4 | (z ? 1L : 0L);
                            HashMap map5 = (HashMap) root.tokenCache;
                            TargetIndex targetIndex3 = map5 != null ? (TargetIndex) map5.get(key2) : null;
                            // A cached failure, a null target, falls through to the break and on
                            // to the autolink check.
                            if (targetIndex3 != null) {
                                MathSpec markdownNode2 = targetIndex3.target;
                                if (markdownNode2 != null) {
                                    addNode(markdownNode2);
                                    this.position = targetIndex3.index;
                                    return true;
                                }
                            } else {
                                // The closing tag must appear somewhere later before a child
                                // parser is started.
                                if (StringUtils2.indexOfString(str, strConcat2, i6, false, 4) != -1) {
                                    MarkdownParser markdownParser4 = new MarkdownParser(markupConstants, str, ++depth, root);
                                    markdownParser4.position = i6;
                                    ArrayList arrayListParseUntil2 = markdownParser4.parseUntil(strConcat2, z);
                                    int i7 = markdownParser4.position;
                                    // The child must have consumed something and stopped exactly
                                    // at the closing tag. Empty tags and unclosed tags produce no
                                    // node.
                                    if (i7 != i6 && StringExtensions.regionMatches(i7, str, strConcat2, false)) {
                                        addNode((MathSpec) factory.apply(arrayListParseUntil2));
                                        this.position = strConcat2.length() + i7;
                                        HashMap map6 = (HashMap) root.tokenCache;
                                        if (map6 != null) {
                                            map6.put(key2, new TargetIndex((MathSpec) CollectionUtils.lastElement(nodes), this.position));
                                            return true;
                                        }
                                        return true;
                                    }
                                }
                                HashMap map7 = (HashMap) root.tokenCache;
                                if (map7 == null) {
                                    map7 = new HashMap<>();
                                    root.tokenCache = map7;
                                }
                                map7.put(key2, targetIndexNone);
                            }
                        }
                        // Only the first tag name that matched the opening text is tried, whatever
                        // the result.
                        break;
                    }
                    if (!z && (StringExtensions.regionMatches(this.position, str, "<https://", false) || StringExtensions.regionMatches(this.position, str, "<http://", false))) {
                        int iIndexOfChar = StringUtils2.indexOfChar(str, '>', this.position, 4);
                        if (iIndexOfChar == -1) {
                            return false;
                        }
                        String strSubstring = str.substring(this.position + 1, iIndexOfChar);
                        for (int i4 = 0; i4 < strSubstring.length(); i4++) {
                            if (CategoryHelper.isWhitespaceChar(strSubstring.charAt(i4))) {
                                return false;
                            }
                        }
                        addNode(new AutolinkNode(strSubstring));
                        this.position = iIndexOfChar + 1;
                        return true;
                    }
                    return false;
                }
                if (cCharAt == 'h') {
                    if (!z) {
                        int i8;
                        if (StringExtensions.regionMatches(this.position, str, "https://", false)) {
                            i8 = 8;
                        } else {
                            if (!StringExtensions.regionMatches(this.position, str, "http://", false)) {
                                return false;
                            }
                            i8 = 7;
                        }
                        // findClosing finds where the URL ends: it stops at the first character
                        // the predicate rejects, or at the outermost bracket from openingBrackets
                        // that was never closed.
                        int iFindClosing = findClosing(this.position + i8, MarkupConstants.openingBrackets, new FileNameProvider((byte) 21));
                        while (iFindClosing > this.position + i8 && StringUtils2.containsChar(".,", str.charAt(iFindClosing - 1))) {
                            iFindClosing--;
                        }
                        int start = this.position;
                        // At least one character must remain after the scheme.
                        if (iFindClosing <= i8 + start) {
                            return false;
                        }
                        addNode(new AutolinkNode(str.substring(start, iFindClosing)));
                        this.position = iFindClosing;
                        return true;
                    }
                    return false;
                }
                if (cCharAt != '~') {
                    if (cCharAt != '?') {
                        // "@name" or "@name@host" mentions. They must not follow a word character.
                        if (cCharAt == '@') {
                            if (!z) {
                                int start = this.position;
                                if (start > 0 && FutureResults.isWordChar(str.charAt(start - 1))) {
                                    return false;
                                }
                                MatchResult matchResultMatchAt2 = MarkupConstants.mentionPattern.matchAt(str, this.position);
                                if (matchResultMatchAt2 == null) {
                                    return false;
                                }
                                List<String> groups = matchResultMatchAt2.getGroupValues();
                                // The name reaches MentionNode without its trailing '.' and '-' (they stay
                                // text, as at the end of a sentence); an empty name is rejected.
                                String strReplaceChar = StringsKt.trimEnd((String) groups.get(1), '.', '-');
                                if (strReplaceChar.length() == 0 || StringUtils2.endsWithChar(strReplaceChar, '-')) {
                                    return false;
                                }
                                // The 1 counts the '@'.
                                int length = strReplaceChar.length() + 1;
                                String strReplaceChar2;
                                // The host is kept only if the name needed no trimming and the
                                // host is non-empty after trimming. The extra 1 counts the
                                // separator between name and host.
                                if (strReplaceChar.length() == ((String) groups.get(1)).length()
                                        && ((CharSequence) groups.get(2)).length() > 0
                                        && (strReplaceChar2 = StringsKt.trimEnd((String) groups.get(2), '.', '-')).length() > 0
                                        && !StringUtils2.endsWithChar(strReplaceChar2, '.') && !StringUtils2.endsWithChar(strReplaceChar2, '-')) {
                                    length += strReplaceChar2.length() + 1;
                                } else {
                                    strReplaceChar2 = null;
                                }
                                addNode(new MentionNode(strReplaceChar, strReplaceChar2));
                                this.position += length;
                                return true;
                            }
                            return false;
                        }
                        if (cCharAt != '[') {
                            // Inline math "\(...\)": the content must be non-empty and on one
                            // line, and it becomes MathKey with false.
                            if (cCharAt == '\\') {
                                if (!StringExtensions.regionMatches(this.position, str, "\\(", false)) {
                                    return false;
                                }
                                int iIndexOfString2 = StringUtils2.indexOfString(str, "\\)", this.position + 2, false, 4);
                                int i9 = this.position + 2;
                                // Rejects both a missing closer (-1) and an empty body.
                                if (iIndexOfString2 <= i9) {
                                    return false;
                                }
                                String strSubstring3 = str.substring(i9, iIndexOfString2);
                                if (StringUtils2.containsChar(strSubstring3, '\n')) {
                                    return false;
                                }
                                addNode(new MathKey(strSubstring3, false));
                                this.position = iIndexOfString2 + 2;
                                return true;
                            }
                            if (cCharAt != '_') {
                                if (cCharAt != '`') {
                                    return false;
                                }
                                // Code span up to the next backtick. It must be non-empty and must
                                // not contain a newline or '´'.
                                int iIndexOfChar2 = StringUtils2.indexOfChar(str, '`', this.position + 1, 4);
                                int i12 = this.position + 1;
                                if (iIndexOfChar2 <= i12) {
                                    return false;
                                }
                                String strSubstring4 = str.substring(i12, iIndexOfChar2);
                                if (!StringUtils2.containsChar(strSubstring4, '\n') && !StringUtils2.containsChar(strSubstring4, '´')) {
                                    addNode(new CodeNode(strSubstring4));
                                    this.position = iIndexOfChar2 + 1;
                                    return true;
                                }
                                return false;
                            }
                            if (!canNest()) {
                                return false;
                            }
                            // "__text__" bold takes only isSimpleChar content, as plain text. When
                            // that fails, the same position is tried as single '_' emphasis.
                            if (StringExtensions.regionMatches(this.position, str, "__", false)) {
                                int i10 = this.position + 2;
                                int i11 = i10;
                                while (i11 < str.length() && isSimpleChar(str.charAt(i11))) {
                                    i11++;
                                }
                                if (i11 != i10 && StringExtensions.regionMatches(i11, str, "__", false)) {
                                    addNode(new BoldNode(AppUtils.singletonList(new TextContent(str.substring(i10, i11)))));
                                    this.position = i11 + 2;
                                    return true;
                                }
                            }
                            if (!parseEmphasis('_')) {
                                return false;
                            }
                        } else if (!canNest() || z || !parseLink(this.position, false)) {
                            return false;
                        }
                    } else if (!canNest() || z || !StringExtensions.regionMatches(this.position, str, "?[", false) || !parseLink(this.position + 1, true)) {
                        return false;
                    }
                } else {
                    // "~~" strike-through, memoised with kind 10.
                    if (!canNest() || !StringExtensions.regionMatches(this.position, str, "~~", false)) {
                        return false;
                    }
                    long key3 = (long) this.position << 32 | (long) depth << 4 | 0xaL;
                    HashMap map8 = (HashMap) root.tokenCache;
                    TargetIndex targetIndex4 = map8 != null ? (TargetIndex) map8.get(key3) : null;
                    if (targetIndex4 != null) {
                        MathSpec markdownNode3 = targetIndex4.target;
                        if (markdownNode3 == null) {
                            return false;
                        }
                        addNode(markdownNode3);
                        this.position = targetIndex4.index;
                        return true;
                    }
                    int i13 = this.position + 2;
                    int iIndexOfString3 = StringUtils2.indexOfString(str, "~~", i13, false, 4);
                    // A missing, empty or multi-line span is stored as a failure.
                    if (iIndexOfString3 <= i13 || StringUtils2.containsChar(str.substring(i13, iIndexOfString3), '\n')) {
                        HashMap map9 = (HashMap) root.tokenCache;
                        if (map9 == null) {
                            map9 = new HashMap<>();
                            root.tokenCache = map9;
                        }
                        map9.put(key3, targetIndexNone);
                        return false;
                    }
                    // The content is parsed inline as a separate substring with its own root.
                    addNode(new StrikeNode(parseNested(str.substring(i13, iIndexOfString3), true)));
                    int i14 = iIndexOfString3 + 2;
                    this.position = i14;
                    HashMap map10 = (HashMap) root.tokenCache;
                    if (map10 != null) {
                        map10.put(key3, new TargetIndex((MathSpec) CollectionUtils.lastElement(nodes), this.position));
                        return true;
                    }
                }
            } else {
                // '*' needs depth room, because "**" content is parsed recursively.
                if (!canNest()) {
                    return false;
                }
                StrongParser strongParser = StrongParser.INSTANCE;
                if (StringExtensions.regionMatches(this.position, str, "**", false)) {
                    // "**" uses kind 8. A cached failure, or a fresh one, falls through to single
                    // '*' emphasis at the same position.
                    long key4 = (long) this.position << 32 | (long) depth << 4 | 8L;
                    HashMap map11 = (HashMap) root.tokenCache;
                    TargetIndex targetIndex = map11 != null ? (TargetIndex) map11.get(key4) : null;
                    if (targetIndex != null) {
                        MathSpec markdownNode4 = targetIndex.target;
                        if (markdownNode4 != null) {
                            addNode(markdownNode4);
                            this.position = targetIndex.index;
                            return true;
                        }
                    } else {
                        int i16 = 2 + this.position;
                        int iIndexOfString4 = StringUtils2.indexOfString(str, "**", i16, false, 4);
                        // The closing "**" must leave at least one character between the markers.
                        // Unlike "~~", the content may span lines.
                        if (iIndexOfString4 > i16) {
                            addNode((MathSpec) strongParser.apply(parseNested(str.substring(i16, iIndexOfString4), true)));
                            this.position = 2 + iIndexOfString4;
                            HashMap map12 = (HashMap) root.tokenCache;
                            if (map12 != null) {
                                map12.put(key4, new TargetIndex((MathSpec) CollectionUtils.lastElement(nodes), this.position));
                                return true;
                            }
                            return true;
                        }
                        HashMap map13 = (HashMap) root.tokenCache;
                        if (map13 == null) {
                            map13 = new HashMap<>();
                            root.tokenCache = map13;
                        }
                        map13.put(key4, targetIndexNone);
                    }
                }
                if (!parseEmphasis('*')) {
                    return false;
                }
            }
            // Reached after emphasis, links, "?[" links and strike-through have succeeded.
            return true;
        }
        // Hashtag: '#' not preceded by a word character. The tag ends where findClosing stops, so
        // an unclosed bracket from bracketPairs ends it at that bracket.
        int i17 = this.position;
        if (i17 > 0 && FutureResults.isWordChar(str.charAt(i17 - 1))) {
            return false;
        }
        int i18 = this.position + 1;
        int iFindClosing2 = findClosing(i18, MarkupConstants.bracketPairs.keySet(), new FileNameProvider((byte) 22));
        String strSubstring5 = str.substring(i18, iFindClosing2);
        // The tag needs at least one non-digit, so "#123" stays text and "#a1" is accepted.
        if (strSubstring5.length() != 0) {
            for (int i19 = 0; i19 < strSubstring5.length(); i19++) {
                if (!Character.isDigit(strSubstring5.charAt(i19))) {
                    addNode(new HashtagNode(strSubstring5));
                    this.position = iFindClosing2;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * ASCII letters, digits, space and tab. The upper bounds '{', '[' and ':' are the characters
     * right after 'z', 'Z' and '9'.
     */
    public static boolean isSimpleChar(char c) {
        return ('a' <= c && c < '{') || ('A' <= c && c < '[') || (('0' <= c && c < ':') || c == ' ' || c == '\t');
    }

    /**
     * Scans from i while characters pass transform, tracking brackets: chars in set are pushed,
     * and the closer bracketPairs gives for the top opener pops it. Example with '(' as opener and
     * a predicate that accepts letters: "a(b" from 0 returns 1, the unclosed '(', while "a(b)c"
     * returns 5.
     */
    public int findClosing(int i, Set set, Transform transform) {
        String str = (String) this.source;
        // Stack of open brackets and the position where each was opened
        ArrayDeque lineDeque = new ArrayDeque();
        while (i < str.length()) {
            char cCharAt = str.charAt(i);
            Character ch = !lineDeque.isEmpty() ? (Character) MarkupConstants.bracketPairs.get(((Pair) lineDeque.last()).getFirst()) : null;
            // Closing the top bracket is checked first. Any other closer is not popped and is
            // judged by the predicate like an ordinary character.
            if (ch == null || cCharAt != ch.charValue()) {
                if (set.contains(Character.valueOf(cCharAt))) {
                    lineDeque.addLast(new Pair(Character.valueOf(cCharAt), Integer.valueOf(i)));
                } else {
                    if (!((Boolean) transform.apply(Character.valueOf(cCharAt))).booleanValue()) {
                        break;
                    }
                }
            } else {
                lineDeque.removeLast();
            }
            i++;
        }
        // If a bracket is still open, the result is the outermost open bracket's position, so it and
        // everything after it are excluded. Otherwise the result is where scanning stopped.
        Pair pair = (Pair) lineDeque.firstOrNull();
        return pair != null ? ((Number) pair.getSecond()).intValue() : i;
    }

    /**
     * Turns the buffered text into one TextContent node and clears the buffer. It does nothing
     * when the buffer is empty.
     */
    public void flushText() {
        StringBuilder sb = (StringBuilder) this.text;
        if (sb.length() > 0) {
            ((ArrayList) this.nodes).add(new TextContent(sb.toString()));
            sb.setLength(0);
        }
    }

    /**
     * Joins neighbouring text nodes into one and drops empty text nodes; other nodes stay as they
     * are, in order.
     */
    public static ArrayList mergeTextSegments(ArrayList nodes) {
        ArrayList merged = new ArrayList<>();
        for (Object node : nodes) {
            Object last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            boolean isText = node instanceof TextContent;
            // Example: text "a", text "b", X, text "", text "c" becomes text "ab", X, text "c". An
            // empty text directly after a text node is concatenated, not dropped, with no visible
            // effect.
            if (isText && last instanceof TextContent) {
                merged.set(merged.size() - 1, new TextContent(((TextContent) last).text + ((TextContent) node).text));
                continue;
            }
            if (isText && ((TextContent) node).text.length() <= 0) {
                continue;
            }
            merged.add(node);
        }
        return merged;
    }
}
