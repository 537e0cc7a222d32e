/*
 * Parses an inline code span at the cursor. It copies the rest of the input, finds every backtick
 * run, and looks for a later run whose length matches the opening one. A match yields a
 * CodeSpanNode with trimmed, whitespace-collapsed text and the position after the closing run.
 * Otherwise a literal backtick is returned and the cursor moves one character.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;

public final class CodeSpanParser implements CharacterParser {
  public static final Regex WHITESPACE_REGEX = new Regex("[ \\t\\n\\x0B\\f\\r]+");

  @Override
  public final ParsedInline parse(ParserState2 parserState2) {
    Cursor2 cursor2 = parserState2.cursor;
    StringBuilder sb = new StringBuilder();
    // Copies characters until peek returns the 0 char. The position list ends up one longer than
    // the text, so entry k is the position before character k and entry last+1 is just past a run.
    ArrayList arrayList = AppUtils.newArrayListCopy(new IntPair[] {cursor2.position()});
    while (cursor2.peek() != 0) {
      sb.append(cursor2.peek());
      cursor2.advance();
      arrayList.add(cursor2.position());
    }
    ArrayList arrayList2 = new ArrayList();
    int i = 0;
    while (i < sb.length()) {
      if (sb.charAt(i) == '`') {
        int i2 = i;
        while (i2 < sb.length() && sb.charAt(i2) == '`') {
          i2++;
        }
        arrayList2.add(RangesKt.until(i, i2));
        i = i2;
      } else {
        i++;
      }
    }
    // get(0) needs at least one backtick run. With the opening run at index 0, i3 starts as its
    // length and smaller lengths are tried down to 1.
    int i3 = ((IntRange) arrayList2.get(0)).getLast() + 1;
    while (true) {
      if (i3 <= 0) {
        break;
      }
      Iterator it = arrayList2.iterator();
      while (true) {
        if (!it.hasNext()) {
          break;
        }
        IntRange intRange = (IntRange) it.next();
        if (intRange.getFirst() > i3 && (intRange.getLast() - intRange.getFirst()) + 1 == i3) {
          CodeSpanNode codeSpanNode = new CodeSpanNode();
          // Worked case: input of two backticks, " a  b ", two backticks. The runs are 0..1 and
          // 8..9 and i3 is 2. Run 8..9 has length 2, and characters 2 to 8 trim to "a  b", which
          // collapses to "a b".
          codeSpanNode.literal = WHITESPACE_REGEX.replace(StringUtils2.trim((CharSequence) sb.substring(i3, intRange.getFirst())).toString(), " ");
          return ParsedInline.of(codeSpanNode, (IntPair) arrayList.get(intRange.getLast() + 1));
        }
      }
      i3--;
    }
    return ParsedInline.of(new LiteralExpression("`"), (IntPair) arrayList.get(1));
  }
}
