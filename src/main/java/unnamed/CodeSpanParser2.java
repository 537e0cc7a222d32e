/*
 * Parses an inline code span that starts at a run of backticks. It reads the opening run, scans
 * forward for a run of the same length, and returns either a code node with the text between the
 * two runs or, when no closer exists, the opening backticks as literal text. The openers map
 * records the last start position seen for each run length, and unmatchedSeen, once set, lets
 * later calls skip the forward scan when no run of that length lies ahead. Both fields carry over
 * from one call to the next.
 */
package unnamed;

import java.util.HashMap;

public final class CodeSpanParser2 implements CharacterParser {
    public final HashMap openers = new HashMap();
    public boolean unmatchedSeen = false;

    @Override
    public final ParsedInline parse(ParserState2 state) {
        Cursor2 cursor = state.cursor;
        IntPair start = cursor.position();
        // numDelimiters is the length of the opening run; start and end bracket it, and end is
        // where the span's content begins.
        int numDelimiters = cursor.matchMultiple('`');
        IntPair end = cursor.position();

        HashMap openers = this.openers;
        if (this.unmatchedSeen) {
            // Only search again if a run of this length was last seen after the current position.
            IntPair opener = (IntPair) openers.get(numDelimiters);
            boolean openerAfterStart = false;
            if (opener != null) {
                // Positions compare by first, then by second; for example (3,5) is after (3,2) and
                // before (4,0).
                int compare = Integer.compare(opener.first, start.first);
                openerAfterStart = (compare == 0 ? Integer.compare(opener.second, start.second) : compare) > 0;
            }
            // No run of this length lies ahead, so the backticks are returned as plain text
            // without rescanning.
            if (!openerAfterStart) {
                String text = cursor.getSource(start, end).getContent();
                LiteralExpression textNode = new LiteralExpression(text);
                return ParsedInline.of(textNode, end);
            }
        }

        boolean upcoming;
        do {
            upcoming = cursor.find('`') > 0;
            if (!upcoming)
                break;

            IntPair openerStart = cursor.position();
            int len = cursor.matchMultiple('`');
            // Every run met while scanning is recorded by its length, including runs that do not
            // close this span.
            openers.put(len, openerStart);

            if (len == numDelimiters) { // The closing delimiters match.
                String node = cursor.getSource(end, openerStart).getContent();

                // Strip one leading and one trailing space, unless the content consists of spaces only.
                CodeSpanNode code = new CodeSpanNode();
                // Line breaks become spaces before the stripping check.
                String content = node.replace('\n', ' ');
                // Example: " a " becomes "a", while "   " (only spaces) stays as is, and so do "
                // a" and a two-space string, which have a space on one side only or are shorter
                // than three.
                if (content.length() >= 3 && content.charAt(0) == ' ' && content.charAt(content.length() - 1) == ' ') {
                    boolean allWhitespace = true;
                    for (int h = 0, len2 = content.length(); h < len2; ++h) {
                        if (content.charAt(h) != ' ') {
                            allWhitespace = false;
                            break;
                        }
                    }
                    if (!allWhitespace) {
                        content = content.substring(1, content.length() - 1);
                    }
                }
                code.literal = content;
                return ParsedInline.of(code, cursor.position());
            }
            // Different delimiters, so keep looking until we find the matching closer or EOI.
        } while (upcoming);

        // Reached at end of input without a closer; setting the flag lets later calls decide from
        // the openers map instead of rescanning.
        this.unmatchedSeen = true;
        String text = cursor.getSource(start, end).getContent();
        LiteralExpression textNode = new LiteralExpression(text);
        return ParsedInline.of(textNode, end);
    }
}
