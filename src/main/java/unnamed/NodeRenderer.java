/*
 * Converts a list of parsed block nodes into a CommonMark node tree, appending one output block
 * per input node to a given parent. renderNodes picks the output by node type: paragraphs,
 * headings, rules, quotes, tables, ordered or bullet lists, indented code, HTML blocks and literal
 * attribute text. Some node types are dropped. It recurses for quote contents and list items.
 * Inline text goes through renderText, which parses prefix plus the text with the shared
 * CommonMark parser and moves each resulting paragraph's inline children into the target. The
 * escapeHtml flag only reaches HtmlRenderer when HTML blocks are formatted.
 */
package unnamed;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.commonmark.node.BlockQuote;
import org.commonmark.node.BulletList;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Heading;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.Paragraph;
import org.commonmark.node.Text;
import org.commonmark.node.ThematicBreak;

public final class NodeRenderer {
    /**
     * Text put in front of every string before renderText hands it to the parser.
     */
    public final String prefix;
    /**
     * Passed to HtmlRenderer.formatText and renderElementWithSuffix when HTML blocks are built.
     */
    public final boolean escapeHtml;

    public NodeRenderer(boolean escapeHtml, String prefix) {
        this.escapeHtml = escapeHtml;
        this.prefix = prefix;
    }

    /**
     * Appends one block to nodeSink for each input node, in order. useParagraphs only affects
     * ItemList2 nodes, which become a Paragraph when it is true and a PlainBlock otherwise. Quote
     * contents always recurse with paragraphs, while list items use their list's own flag. An
     * unrecognised node type calls TypeDispatcher.throwUnsupported and the method then returns,
     * leaving the blocks already appended in place.
     */
    public void renderNodes(Node nodeSink, List nodes, boolean useParagraphs) {
        for (BlockNode blockNode : (List<BlockNode>) nodes) {
            Node block;
            if (blockNode instanceof TextBlockNode) {
                block = new Paragraph();
                // The lines are joined with newlines so the parser sees them as one piece of text.
                renderText(block, CollectionUtils.joinToString(((TextBlockNode) blockNode).lines, "\n", null, null, null, 62));
            } else if (blockNode instanceof ItemList2) {
                if (useParagraphs) {
                    block = new Paragraph();
                } else {
                    block = new PlainBlock();
                }
                renderText(block, CollectionUtils.joinToString(((ItemList2) blockNode).items, "\n", null, null, null, 62));
            } else if (blockNode instanceof DefinitionMarker) {
                Heading linkBlock = new Heading();
                block = linkBlock;
                DefinitionMarker linkNode = (DefinitionMarker) blockNode;
                // The level is copied as is; renderText then supplies the heading's inline
                // content.
                linkBlock.setLevel(linkNode.level);
                renderText(block, linkNode.text);
            } else if (DrawerUtils.equalsNullSafe(blockNode, ThematicBreakNode.instance)) {
                block = new ThematicBreak();
            } else if (blockNode instanceof ItemList) {
                block = new BlockQuote();
                renderNodes(block, ((ItemList) blockNode).items, true);
            } else if (blockNode instanceof ListPair2) {
                ListPair2 listPair2 = (ListPair2) blockNode;
                List first = listPair2.first;
                // The table is flagged as having a header only when first is non-null. In that
                // case the first list is placed before the rows in second.
                block = new TableBlock(first != null);
                ArrayList rows = CollectionUtils.plus(AppUtils.listOfNullable(first), listPair2.second);
                int size = rows.size();
                for (int i = 0; i < size; i++) {
                    Iterable row = (List) rows.get(i);
                    // Rows and cells are both TablePart nodes, and each cell's text is rendered
                    // inline into its own part.
                    Node listItemNode = new TablePart();
                    for (String str2 : (Iterable<String>) row) {
                        TablePart listItemBlock = new TablePart();
                        renderText(listItemBlock, str2);
                        listItemNode.appendChild(listItemBlock);
                    }
                    block.appendChild(listItemNode);
                }
            } else if (blockNode instanceof ListNode) {
                ListNode listNode = (ListNode) blockNode;
                if (listNode.ordered) {
                    OrderedList orderedListBlock = new OrderedList();
                    // Keeps the source numbering, so a list whose start number is 3 renders from
                    // 3.
                    orderedListBlock.setMarkerStartNumber(listNode.startNumber);
                    block = orderedListBlock;
                } else {
                    block = new BulletList();
                }
                ArrayList items = listNode.items;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    List itemNodes = (List) items.get(i);
                    ListItem listItemBlock = new ListItem();
                    // Each item holds its own list of block nodes, which is rendered recursively
                    // using the list's paragraph flag.
                    renderNodes(listItemBlock, itemNodes, listNode.useParagraphs);
                    block.appendChild(listItemBlock);
                }
            } else if (blockNode instanceof ItemListResult) {
                IndentedCodeBlock headingBlock = new IndentedCodeBlock();
                block = headingBlock;
                // The joined lines are set as a literal, so they are never parsed as markdown.
                headingBlock.setLiteral(CollectionUtils.joinToString(((ItemListResult) blockNode).items, "\n", null, null, null, 62));
            } else if (blockNode instanceof NodeList) {
                HtmlTextBlock textValue = new HtmlTextBlock();
                block = textValue;
                textValue.text = "";
                List lines = ((NodeList) blockNode).items;
                String line = (String) CollectionUtils.first(lines);
                // Only the first line is tested for an opening tag, and group 1 of that match is
                // used as the tag name.
                MatchResult match = Regex.findFirst(HtmlRenderer.openTagPattern, line);
                boolean escape = this.escapeHtml;
                String html;
                if (match != null) {
                    // An HTML block: read the attributes of the opening tag, then render the element.
                    String tagName = (String) match.getGroupValues().get(1);
                    // rest holds the text after the opening tag, and each pass of the loop below
                    // peels one attribute off its front.
                    String rest = line.substring(match.getValue().length());
                    ArrayList lineAttributes = new ArrayList<>();
                    while (true) {
                        MatchResult quotedMatch = Regex.findFirst(HtmlRenderer.attributePattern, rest);
                        MatchResult attributeMatch;
                        if (quotedMatch == null) {
                            attributeMatch = Regex.findFirst(HtmlRenderer.bareAttributePattern, rest);
                            if (attributeMatch == null) {
                                // Once no attribute matches, the tag must end on this line; if
                                // even tagEndPattern fails, all the lines are formatted as plain
                                // text instead.
                                MatchResult endMatch = Regex.findFirst(HtmlRenderer.tagEndPattern, rest);
                                if (endMatch == null) {
                                    html = HtmlRenderer.formatText(CollectionUtils.joinToString(lines, "\n", null, null, null, 62), escape);
                                    break;
                                }
                                // Group 2 is the text after the tag end. Everything from the
                                // closing tag for this element onward, together with the
                                // whitespace before it, is removed from that text.
                                CharSequence content = (CharSequence) endMatch.getGroupValues().get(2);
                                Pattern pattern = Pattern.compile("[ \\t\\n\\x0B\\f\\r]*</" + tagName + ">.*");
                                String inner = pattern.matcher(content).replaceAll("");
                                List remainingLines = CollectionUtils.drop(lines, 1);
                                // A non-empty group 1, or a tag name matching voidTagPattern,
                                // means the element gets no inner lines. The remaining lines go to
                                // renderElementWithSuffix, and the same-line text is formatted and
                                // appended after the result.
                                if (((CharSequence) endMatch.getGroupValues().get(1)).length() > 0
                                        || HtmlRenderer.voidTagPattern.containsMatchIn("<" + tagName + ">")) {
                                    html = HtmlRenderer.renderElementWithSuffix(tagName, lineAttributes, Collections.emptyList(), remainingLines, escape)
                                            .concat(HtmlRenderer.formatText(inner, escape));
                                    break;
                                }
                                // Otherwise the same-line text becomes the element's only inner
                                // line, and it is dropped when empty.
                                ArrayList innerLines = new ArrayList<>();
                                for (Object innerLine : AppUtils.singletonList(inner)) {
                                    if (((String) innerLine).length() > 0) {
                                        innerLines.add(innerLine);
                                    }
                                }
                                html = HtmlRenderer.renderElementWithSuffix(tagName, lineAttributes, innerLines, remainingLines, escape);
                                break;
                            }
                        } else {
                            attributeMatch = quotedMatch;
                        }
                        String value;
                        if (quotedMatch != null) {
                            value = (String) quotedMatch.getGroupValues().get(3);
                        } else {
                            // When group 2 took no part in the match, group 1 is stored as both
                            // the attribute name and its value.
                            MatchGroup matchGroup = attributeMatch.getGroups().get(2);
                            if (matchGroup != null) {
                                value = matchGroup.getValue();
                            } else {
                                value = (String) attributeMatch.getGroupValues().get(1);
                            }
                        }
                        // Attributes keep their source order, and cutting the matched text from
                        // rest lets the next pass see the following attribute.
                        lineAttributes.add(new Pair(attributeMatch.getGroupValues().get(1), value));
                        rest = rest.substring(attributeMatch.getValue().length());
                    }
                } else {
                    // With no opening tag on the first line, all the lines are joined and
                    // formatted as text.
                    html = HtmlRenderer.formatText(CollectionUtils.joinToString(lines, "\n", null, null, null, 62), escape);
                }
                textValue.text = html;
            } else if (DrawerUtils.equalsNullSafe(blockNode, CommentNode.instance) || (blockNode instanceof StringTriple)) {
                block = null;
            } else if (blockNode instanceof StringValueHolder) {
                Paragraph textBlockNode = new Paragraph();
                // The value is wrapped as {:value} in a plain Text node, so it shows literally
                // instead of being parsed.
                textBlockNode.appendChild(new Text(StringUtils.concat("{:", ((StringValueHolder) blockNode).value, "}")));
                block = textBlockNode;
            } else {
                TypeDispatcher.throwUnsupported();
                return;
            }
            if (block != null) {
                nodeSink.appendChild(block);
            }
        }
    }

    /**
     * Appends str's inline content to nodeSink in three parts: the leading whitespace, the parsed
     * inlines, and the trailing whitespace. Only Paragraph children of the parsed document are
     * used; any other blocks the parser produces are ignored. Example with an empty prefix: "
     * a\n\nb " parses into two paragraphs, giving Text of two spaces, a, a HardLineBreak, b, and
     * Text of one space.
     */
    public void renderText(Node nodeSink, String str) {
        // Leading whitespace is kept as literal text (the whole string if it is all whitespace).
        int length = str.length();
        int i = 0;
        String leading;
        while (true) {
            if (i >= length) {
                leading = str;
                break;
            }
            if (!CoroutineUtils.isWhitespaceChar(str.charAt(i))) {
                leading = str.substring(0, i);
                break;
            }
            i++;
        }
        // Newlines in the kept whitespace become spaces, so they are not read as line breaks.
        if (leading.length() > 0) {
            nodeSink.appendChild(new Text(leading.replace('\n', ' ')));
        }

        int i2 = 0;
        // The parse includes prefix, but the whitespace checks before and after this loop look
        // only at str.
        for (Node nodeE1 = NodeTreeUtils.parserOptions.parse(this.prefix.concat(str)).getFirstChild(); nodeE1 != null; nodeE1 = nodeE1.getNext()) {
            if (nodeE1 instanceof Paragraph) {
                int i3 = i2 + 1;
                // i2 counts the paragraphs seen so far, so a break goes before every paragraph
                // except the first.
                if (i2 > 0) {
                    nodeSink.appendChild(new HardLineBreak());
                }
                // Appending moves the node, so its sibling is read first.
                Node following;
                for (Node inline = ((Paragraph) nodeE1).getFirstChild(); inline != null; inline = following) {
                    following = inline.getNext();
                    nodeSink.appendChild(inline);
                }
                i2 = i3;
            }
        }

        // Trailing whitespace is kept as literal text unless the string is all whitespace.
        int end = str.length() - 1;
        String trailing;
        while (true) {
            // end drops below 0 only when str is empty or all whitespace. trailing is then the
            // whole string, and the length check below skips it because the leading part already
            // holds it.
            if (-1 >= end) {
                trailing = str;
                break;
            }
            if (!CoroutineUtils.isWhitespaceChar(str.charAt(end))) {
                // end moves to the first whitespace after the last visible character. For "ab  "
                // it becomes 2, so trailing is the two spaces.
                end++;
                trailing = str.substring(end);
                break;
            }
            end--;
        }
        if (trailing.length() > 0 && trailing.length() < str.length()) {
            nodeSink.appendChild(new Text(trailing.replace('\n', ' ')));
        }
    }

    /**
     * Same as the other constructor, with the parameters in the opposite order.
     */
    public NodeRenderer(String prefix, boolean escapeHtml) {
        this.prefix = prefix;
        this.escapeHtml = escapeHtml;
    }
}
