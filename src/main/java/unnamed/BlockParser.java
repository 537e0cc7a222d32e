/*
 * Base block parser whose hooks mostly do nothing; subclasses are told apart by type, so only a
 * ListBlockParser can contain blocks and only a DocumentBlockParser counts as a container.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BlockParser {
    public abstract NodeSink getBlock();

    /**
     * The child list is created on the first add, so a block that never gets a child keeps
     * childList null.
     */
    public void addItem(ParsedNode visitor) {
        TreeNode blockParser = getBlock();
        ArrayList arrayList = blockParser.childList;
        if (arrayList == null) {
            arrayList = new ArrayList();
            blockParser.childList = arrayList;
        }
        arrayList.add(visitor);
    }

    public boolean canContain(NodeSink block) {
        return this instanceof ListBlockParser;
    }

    public void closeBlock() {
    }

    public List getBlockChildren() {
        return Collections.EMPTY_LIST;
    }

    public boolean isContainer() {
        return this instanceof DocumentBlockParser;
    }

    public void onFinish(ParserState2 parserState2) {
    }

    public void onVisit(TextSegment textSegment) {
    }

    public Range tryStart(ParserState state) {
        int i = state.nextNonSpace;
        CharSequence line = state.line.content;
        // A '>' at the first non-space character, with less than 4 columns of indent, starts a
        // block; e.g. column 0, indent 2 and "  > x" give 3, then 4 because a space follows the
        // '>'.
        if (state.indent < 4 && i < line.length() && line.charAt(i) == '>') {
            int i2 = state.column + state.indent + 1;
            CharSequence line2 = state.line.content;
            i++;
            if (Logger2.isSpaceOrTab(i, line2)) {
                i2++;
            }
            return new Range(-1, i2, false);
        }
        return null;
    }
}
