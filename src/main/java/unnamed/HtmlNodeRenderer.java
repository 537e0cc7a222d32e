package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.MapsKt;

/**
 * Three renderers in one class, chosen by kind. Kind 0 handles core nodes, kind 1 handles
 * underline, raw HTML and links, and any other kind handles strikethrough. getNodeTypes must list
 * exactly the classes each kind renders.
 */
public final class HtmlNodeRenderer implements Item2 {
    public final MarkupWriter htmlWriter;
    public final byte kind;
    public final ContentWarningHolder visitor;

    public HtmlNodeRenderer(ContentWarningHolder contentWarningHolder, byte b) {
        this.kind = b;
        switch (b) {
            case 1:
                this.visitor = contentWarningHolder;
                this.htmlWriter = (MarkupWriter) contentWarningHolder.writer;
                return;
            case 2:
                this.visitor = contentWarningHolder;
                this.htmlWriter = (MarkupWriter) contentWarningHolder.writer;
                return;
            default:
                this.visitor = contentWarningHolder;
                this.htmlWriter = (MarkupWriter) contentWarningHolder.writer;
                return;
        }
    }

    @Override // unnamed.Item2
    public final void render(TreeNode treeNode) {
        byte b = this.kind;
        ContentWarningHolder contentWarningHolder = this.visitor;
        MarkupWriter markupWriter = this.htmlWriter;
        switch (b) {
            case 0:
                boolean z = treeNode instanceof LiteralExpression;
                // Most tags get no attributes. An ordered list swaps in a start attribute only
                // when a start number exists.
                Map map = MapsKt.emptyMap();
                if (z) {
                    String str = ((LiteralExpression) treeNode).literal;
                    // getClass() throws NullPointerException on a null literal before anything is
                    // written.
                    str.getClass();
                    markupWriter.append(HtmlEscaper.escapeHtml(str));
                    return;
                } else if (treeNode instanceof InlineCode) {
                    Map singletonMap = Collections.singletonMap("class", "inline");
                    singletonMap.getClass();
                    markupWriter.tagWithAttributes("code", singletonMap, false);
                    String str2 = ((InlineCode) treeNode).code;
                    str2.getClass();
                    markupWriter.append(HtmlEscaper.escapeHtml(str2));
                    markupWriter.tag("/code");
                    return;
                } else if (treeNode instanceof LinkPreview) {
                    Map singletonMap2 = Collections.singletonMap("href", ((LinkPreview) treeNode).url);
                    singletonMap2.getClass();
                    renderTag("a", treeNode, singletonMap2);
                    return;
                } else if (treeNode instanceof TextValue2) {
                    markupWriter.append(((TextValue2) treeNode).text);
                    return;
                } else if (treeNode instanceof PlainBlock) {
                    renderChildren(treeNode);
                    return;
                } else if (treeNode instanceof FlagHolder) {
                    FlagHolder flagHolder = (FlagHolder) treeNode;
                    markupWriter.tag("table");
                    TreeNode treeNode2 = flagHolder.firstChild;
                    if (flagHolder.enabled) {
                        markupWriter.tag("thead");
                        treeNode2.getClass();
                        markupWriter.tag("tr");
                        for (TreeNode treeNode3 = treeNode2.firstChild; treeNode3 != null; treeNode3 = treeNode3.nextSibling) {
                            renderTag("th", treeNode3, map);
                        }
                        markupWriter.tag("/tr");
                        markupWriter.tag("/thead");
                        treeNode2 = treeNode2.nextSibling;
                    }
                    markupWriter.tag("tbody");
                    while (treeNode2 != null) {
                        markupWriter.tag("tr");
                        for (TreeNode treeNode4 = treeNode2.firstChild; treeNode4 != null; treeNode4 = treeNode4.nextSibling) {
                            renderTag("td", treeNode4, map);
                        }
                        markupWriter.tag("/tr");
                        treeNode2 = treeNode2.nextSibling;
                    }
                    markupWriter.tag("/tbody");
                    markupWriter.tag("/table");
                    return;
                } else if (treeNode instanceof ParagraphNode) {
                    renderTag("p", treeNode, map);
                    return;
                } else if (treeNode instanceof LinkBlock) {
                    // The heading level is appended to "h" without a range check, e.g. level 2
                    // gives "h2".
                    renderTag("h" + ((LinkBlock) treeNode).level, treeNode, map);
                    return;
                } else if (treeNode instanceof VisitableShape) {
                    renderTag("blockquote", treeNode, map);
                    return;
                } else if (treeNode instanceof BulletListBlock) {
                    renderTag("ul", treeNode, map);
                    return;
                } else if (treeNode instanceof OrderedListBlock) {
                    Integer num = ((OrderedListBlock) treeNode).startNumber;
                    if (num != null) {
                        // Example: a list starting at 3 gets start="3".
                        map = Collections.singletonMap("start", String.valueOf(num.intValue()));
                        map.getClass();
                    }
                    renderTag("ol", treeNode, map);
                    return;
                } else if (treeNode instanceof ListItemBlock) {
                    renderTag("li", treeNode, map);
                    return;
                } else if (treeNode instanceof HeadingBlock) {
                    String str3 = ((HeadingBlock) treeNode).literal;
                    str3.getClass();
                    markupWriter.tag("pre");
                    markupWriter.tag("code");
                    // Only one trailing newline is removed, e.g. "x\n\n" becomes "x\n" before
                    // escaping.
                    markupWriter.append(HtmlEscaper.escapeHtml(StringUtils2.removeSuffix(str3, "\n")));
                    markupWriter.tag("/code");
                    markupWriter.tag("/pre");
                    return;
                } else if (treeNode instanceof VisitorAcceptor) {
                    markupWriter.tagWithAttributes("hr", map, true);
                    return;
                } else if (treeNode instanceof VisitorNode) {
                    markupWriter.tagWithAttributes("br", map, true);
                    return;
                } else {
                    return;
                }
            case 1:
                if (treeNode instanceof RawHtmlBlock) {
                    // Raw HTML is written unescaped, on lines of its own.
                    markupWriter.line();
                    markupWriter.raw(((RawHtmlBlock) treeNode).literal);
                    markupWriter.line();
                    return;
                } else if ((treeNode instanceof TextPairItem) && !(((TextPairItem) treeNode).parent instanceof LinkBlockingNode)) {
                    Map singletonMap3 = Collections.singletonMap("href", ((TextPairItem) treeNode).secondaryText);
                    singletonMap3.getClass();
                    markupWriter.tagWithAttributes("a", singletonMap3, false);
                    TreeNode next5;
                    // The next sibling is read before visiting, so a visit that moves or detaches
                    // the child does not cut the loop short.
                    for (TreeNode treeNode5 = treeNode.firstChild; treeNode5 != null; treeNode5 = next5) {
                        next5 = treeNode5.nextSibling;
                        contentWarningHolder.visitNode(treeNode5);
                    }
                    markupWriter.tag("/a");
                    return;
                } else if (treeNode instanceof UnderlineNode) {
                    markupWriter.tag("u");
                    TreeNode next6;
                    for (TreeNode treeNode6 = treeNode.firstChild; treeNode6 != null; treeNode6 = next6) {
                        next6 = treeNode6.nextSibling;
                        contentWarningHolder.visitNode(treeNode6);
                    }
                    markupWriter.tag("/u");
                    return;
                } else {
                    // Any other node handled here renders only its children, with no tag of its
                    // own.
                    TreeNode next7;
                    for (TreeNode treeNode7 = treeNode.firstChild; treeNode7 != null; treeNode7 = next7) {
                        next7 = treeNode7.nextSibling;
                        contentWarningHolder.visitNode(treeNode7);
                    }
                    return;
                }
            default: {
                // The strikethrough tag's attributes come from extendAttributes applied to an
                // empty map.
                markupWriter.tagWithAttributes("del", contentWarningHolder.extendAttributes(Collections.EMPTY_MAP), false);
                TreeNode next8;
                for (TreeNode treeNode8 = treeNode.firstChild; treeNode8 != null; treeNode8 = next8) {
                    next8 = treeNode8.nextSibling;
                    contentWarningHolder.visitNode(treeNode8);
                }
                markupWriter.tag("/del");
                return;
            }
        }
    }

    @Override // unnamed.Item2
    public final Set getNodeTypes() {
        switch (this.kind) {
            case 0:
                return ArrayUtils.toSet(new Class[]{LiteralExpression.class, InlineCode.class, LinkPreview.class, TextValue2.class, PlainBlock.class, FlagHolder.class, ParagraphNode.class, LinkBlock.class, VisitableShape.class, BulletListBlock.class, OrderedListBlock.class, ListItemBlock.class, HeadingBlock.class, VisitorAcceptor.class, VisitorNode.class});
            case 1:
                return ArrayUtils.toSet(new Class[]{UnderlineNode.class, RawHtmlBlock.class, TextPairItem.class});
            default: {
                // With a single element, add always succeeds. The result is an unmodifiable set
                // holding only StrikethroughNode.
                Object[] objArr = {StrikethroughNode.class};
                HashSet hashSet = new HashSet<>(1);
                Object obj = objArr[0];
                Objects.requireNonNull(obj);
                Set set;
                if (hashSet.add(obj)) {
                    set = Collections.unmodifiableSet(hashSet);
                } else {
                    Checks.failWith(obj, "duplicate element: ");
                    set = null;
                }
                return set;
            }
        }
    }

    /**
     * Captures each next sibling before visiting, for the same reason as the loops in render.
     */
    public void renderChildren(TreeNode treeNode) {
        TreeNode next;
        for (TreeNode treeNode2 = treeNode.firstChild; treeNode2 != null; treeNode2 = next) {
            next = treeNode2.nextSibling;
            this.visitor.visitNode(treeNode2);
        }
    }

    /**
     * Writes the opening tag, then the children, then the closing tag "/" plus the name, e.g. "p"
     * gives "/p".
     */
    public void renderTag(String str, TreeNode treeNode, Map map) {
        MarkupWriter markupWriter = this.htmlWriter;
        markupWriter.tagWithAttributes(str, map, false);
        renderChildren(treeNode);
        markupWriter.tag("/".concat(str));
    }
}
