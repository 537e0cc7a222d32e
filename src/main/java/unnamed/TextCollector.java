/*
 * Block parser with three modes chosen by kind: kind 0 wraps a numbered LinkBlock and registers it
 * with its BlockList in onFinish, kind 1 builds a TextNode from visited lines, and kind 2 builds a
 * JoinedTextBlock. onVisit fills the list held in source, and closeBlock turns that list into the
 * node's text.
 */
package unnamed;

import java.util.ArrayList;

public final class TextCollector extends BlockParser {
    public final byte kind;
    public final NodeSink result;
    public final Object source;

    /**
     * Kind 2 gets a JoinedTextBlock; every other kind, 0 included, gets a TextNode and an empty
     * list.
     */
    public TextCollector(final byte kind) {
        switch (kind) {
            case 2: {
                this.kind = kind;
                this.result = new JoinedTextBlock();
                this.source = new ArrayList();
                return;
            }
            default: {
                this.kind = kind;
                this.result = new TextNode();
                this.source = new ArrayList();
                break;
            }
        }
    }

    /**
     * Kind 0 only: source is the given BlockList, and n becomes the LinkBlock's number.
     */
    public TextCollector(final int n, final BlockList list) {
        this.kind = 0;
        this.result = new LinkBlock();
        ((LinkBlock) this.result).number = n;
        this.source = list;
    }

    /**
     * Kind 1 keeps the content as a CharSequence, kind 2 stores its toString() copy, and kind 0
     * ignores segments.
     */
    @Override
    public void onVisit(final TextSegment textSegment) {
        final byte kind = this.kind;
        final Object source = this.source;
        switch (kind) {
            case 1: {
                ((ArrayList<CharSequence>) source).add((CharSequence) textSegment.content);
                return;
            }
            case 2: {
                ((ArrayList<String>) source).add(textSegment.content.toString());
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void closeBlock() {
        final byte kind = this.kind;
        final Object source = this.source;
        final NodeSink block = this.result;
        switch (kind) {
            case 1: {
                final ArrayList lines = (ArrayList) source;
                // Trailing blank lines are left out of the text
                int i = lines.size() - 1;
                // A line counts as blank when skipWhitespace returns its length; with three lines
                // where only the last two do, i stops at 0 and the text is the first line plus
                // "\n".
                while (i >= 0) {
                    final CharSequence charSequence = (CharSequence) lines.get(i);
                    if (Logger2.skipWhitespace(charSequence, 0, charSequence.length()) != charSequence.length()) {
                        break;
                    }
                    --i;
                }
                final StringBuilder sb = new StringBuilder();
                // Each kept line, inner blank ones too, gets a trailing '\n'; if every line is
                // blank, i is -1 and the text is empty.
                for (int j = 0; j < i + 1; ++j) {
                    sb.append((CharSequence) lines.get(j));
                    sb.append('\n');
                }
                final String literal = sb.toString();
                ((TextNode) block).text = literal;
                return;
            }
            // Kind 2 keeps trailing blank lines and joins all lines with "\n".
            case 2: {
                ((JoinedTextBlock) block).literal = CollectionUtils.joinToString((ArrayList) source, "\n", null, null, null, 62);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final NodeSink getBlock() {
        switch (this.kind) {
            default: {
                return (JoinedTextBlock) this.result;
            }
            case 1: {
                return (TextNode) this.result;
            }
            case 0: {
                return (LinkBlock) this.result;
            }
        }
    }

    @Override
    public void onFinish(final ParserState2 parserState2) {
        switch (this.kind) {
            case 0: {
                parserState2.register((BlockList) this.source, (LinkBlock) this.result);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final Range tryStart(final ParserState parserState) {
        final byte kind = this.kind;
        final Range range = null;
        switch (kind) {
            // Kind 2 and any unlisted kind return a Range at the current index for a non-blank
            // line and null for a blank one.
            default: {
                Range next = range;
                if (!parserState.blank) {
                    next = Range.atIndex(parserState.index);
                }
                return next;
            }
            case 1: {
                // An indent of 4 or more yields a Range four columns past the current column, with
                // -1 as its first argument.
                if (parserState.indent >= 4) {
                    return new Range(-1, parserState.column + 4, false);
                }
                Range next = range;
                // Under that indent, a blank line yields a Range at the next non-space index, and
                // a non-blank line yields null.
                if (parserState.blank) {
                    next = Range.atIndex(parserState.nextNonSpaceIndex);
                    return next;
                }
                return next;
            }
            case 0: {
                return null;
            }
        }
    }
}
