/*
 * Turns a commonmark node tree into HTML, with the kind byte choosing one of three roles for the
 * same class. getNodeTypes tells the renderer context which node classes each role handles: kind 0
 * writes block and inline nodes, kind 1 writes raw HTML blocks, links and underlines, and any
 * other kind wraps strikethrough in del. Child nodes go back through the context's render, so each
 * child reaches whichever renderer claims its class. Output is written directly to the context's
 * HtmlWriter, with opening and closing tags written in pairs.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.collections.MapsKt;

import org.commonmark.node.BlockQuote;
import org.commonmark.node.BulletList;
import org.commonmark.node.Code;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.Heading;
import org.commonmark.node.HtmlBlock;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.Link;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.node.Paragraph;
import org.commonmark.node.Text;
import org.commonmark.node.ThematicBreak;
import org.commonmark.renderer.html.HtmlNodeRendererContext;
import org.commonmark.renderer.html.HtmlWriter;

public final class HtmlNodeRenderer implements org.commonmark.renderer.NodeRenderer {
    public final HtmlWriter htmlWriter;
    /**
     * Selects the role: 0 and 1 are named cases, and every other value acts as the strikethrough
     * role in both render and getNodeTypes.
     */
    public final byte kind;
    public final HtmlNodeRendererContext visitor;

    public HtmlNodeRenderer(HtmlNodeRendererContext contentWarningHolder, byte b) {
        this.kind = b;
        // All three branches store the same context and its writer; only kind changes the behavior
        // later.
        switch (b) {
            case 1:
                this.visitor = contentWarningHolder;
                this.htmlWriter = contentWarningHolder.getWriter();
                return;
            case 2:
                this.visitor = contentWarningHolder;
                this.htmlWriter = contentWarningHolder.getWriter();
                return;
            default:
                this.visitor = contentWarningHolder;
                this.htmlWriter = contentWarningHolder.getWriter();
                return;
        }
    }

    @Override // org.commonmark.renderer.NodeRenderer
    public final void render(Node treeNode) {
        byte b = this.kind;
        HtmlNodeRendererContext contentWarningHolder = this.visitor;
        HtmlWriter markupWriter = this.htmlWriter;
        switch (b) {
            case 0:
                boolean z = treeNode instanceof Text;
                // Shared empty attribute map for tags without attributes; only the ordered-list
                // branch replaces it.
                Map map = MapsKt.emptyMap();
                if (z) {
                    String str = ((Text) treeNode).getLiteral();
                    str.getClass();
                    // The text literal goes through HtmlRenderer.escapeHtml before it is written
                    // raw.
                    markupWriter.raw(HtmlRenderer.escapeHtml(str));
                    return;
                } else if (treeNode instanceof Code) {
                    // Inline code gets class="inline", e.g. a code span x becomes <code
                    // class="inline">x</code> once escaped.
                    Map singletonMap = Collections.singletonMap("class", "inline");
                    singletonMap.getClass();
                    markupWriter.tag("code", singletonMap, false);
                    String str2 = ((Code) treeNode).getLiteral();
                    str2.getClass();
                    markupWriter.raw(HtmlRenderer.escapeHtml(str2));
                    markupWriter.tag("/code");
                    return;
                } else if (treeNode instanceof UrlLinkNode) {
                    // The link target comes from the node's url field, and the link label comes
                    // from its children.
                    Map singletonMap2 = Collections.singletonMap("href", ((UrlLinkNode) treeNode).url);
                    singletonMap2.getClass();
                    renderTag("a", treeNode, singletonMap2);
                    return;
                } else if (treeNode instanceof HtmlTextBlock) {
                    // This text is written unescaped, so HtmlTextBlock content must already be
                    // valid markup.
                    markupWriter.raw(((HtmlTextBlock) treeNode).text);
                    return;
                } else if (treeNode instanceof PlainBlock) {
                    // PlainBlock adds no element of its own; only its children are written.
                    renderChildren(treeNode);
                    return;
                } else if (treeNode instanceof TableBlock) {
                    TableBlock flagHolder = (TableBlock) treeNode;
                    markupWriter.tag("table");
                    Node treeNode2 = flagHolder.getFirstChild();
                    // With enabled set, the first child row becomes a thead row of th cells and
                    // the loop below starts at the next row. The first child must then exist,
                    // since getClass on a null row throws NullPointerException.
                    if (flagHolder.enabled) {
                        markupWriter.tag("thead");
                        treeNode2.getClass();
                        markupWriter.tag("tr");
                        for (Node treeNode3 = treeNode2.getFirstChild(); treeNode3 != null; treeNode3 = treeNode3.getNext()) {
                            renderTag("th", treeNode3, map);
                        }
                        markupWriter.tag("/tr");
                        markupWriter.tag("/thead");
                        treeNode2 = treeNode2.getNext();
                    }
                    markupWriter.tag("tbody");
                    // Every remaining row, or every row when enabled is false, becomes a tr of td
                    // cells inside tbody; tbody is written even when there are no rows.
                    while (treeNode2 != null) {
                        markupWriter.tag("tr");
                        for (Node treeNode4 = treeNode2.getFirstChild(); treeNode4 != null; treeNode4 = treeNode4.getNext()) {
                            renderTag("td", treeNode4, map);
                        }
                        markupWriter.tag("/tr");
                        treeNode2 = treeNode2.getNext();
                    }
                    markupWriter.tag("/tbody");
                    markupWriter.tag("/table");
                    return;
                } else if (treeNode instanceof Paragraph) {
                    renderTag("p", treeNode, map);
                    return;
                } else if (treeNode instanceof Heading) {
                    // The heading level picks the tag, e.g. level 2 gives h2.
                    renderTag("h" + ((Heading) treeNode).getLevel(), treeNode, map);
                    return;
                } else if (treeNode instanceof BlockQuote) {
                    renderTag("blockquote", treeNode, map);
                    return;
                } else if (treeNode instanceof BulletList) {
                    renderTag("ul", treeNode, map);
                    return;
                } else if (treeNode instanceof OrderedList) {
                    Integer num = ((OrderedList) treeNode).getMarkerStartNumber();
                    // Only a known start number adds an attribute, e.g. a list starting at 3 gives
                    // <ol start="3">; a start of 1 is still written.
                    if (num != null) {
                        map = Collections.singletonMap("start", String.valueOf(num.intValue()));
                        map.getClass();
                    }
                    renderTag("ol", treeNode, map);
                    return;
                } else if (treeNode instanceof ListItem) {
                    renderTag("li", treeNode, map);
                    return;
                } else if (treeNode instanceof IndentedCodeBlock) {
                    String str3 = ((IndentedCodeBlock) treeNode).getLiteral();
                    str3.getClass();
                    markupWriter.tag("pre");
                    markupWriter.tag("code");
                    // The literal goes through removeSuffix with a newline before escaping, then
                    // sits inside pre and code.
                    markupWriter.raw(HtmlRenderer.escapeHtml(StringUtils2.removeSuffix(str3, "\n")));
                    markupWriter.tag("/code");
                    markupWriter.tag("/pre");
                    return;
                } else if (treeNode instanceof ThematicBreak) {
                    // Thematic breaks and hard breaks are self-closing tags with no attributes.
                    markupWriter.tag("hr", map, true);
                    return;
                } else if (treeNode instanceof HardLineBreak) {
                    markupWriter.tag("br", map, true);
                    return;
                } else {
                    // Node types not matched above produce no output.
                    return;
                }
            case 1:
                if (treeNode instanceof HtmlBlock) {
                    // The line() calls around the raw literal keep the HTML block on lines of its
                    // own.
                    markupWriter.line();
                    markupWriter.raw(((HtmlBlock) treeNode).getLiteral());
                    markupWriter.line();
                    return;
                } else if ((treeNode instanceof Link) && !(((Link) treeNode).getParent() instanceof LinkBlockingNode)) {
                    Map singletonMap3 = Collections.singletonMap("href", ((Link) treeNode).getDestination());
                    singletonMap3.getClass();
                    markupWriter.tag("a", singletonMap3, false);
                    Node next5;
                    for (Node treeNode5 = treeNode.getFirstChild(); treeNode5 != null; treeNode5 = next5) {
                        // The next sibling is read before the current child is rendered, so the
                        // walk can continue even if rendering changes the current node's sibling
                        // links.
                        next5 = treeNode5.getNext();
                        contentWarningHolder.render(treeNode5);
                    }
                    markupWriter.tag("/a");
                    return;
                } else if (treeNode instanceof UnderlineNode) {
                    markupWriter.tag("u");
                    Node next6;
                    for (Node treeNode6 = treeNode.getFirstChild(); treeNode6 != null; treeNode6 = next6) {
                        next6 = treeNode6.getNext();
                        contentWarningHolder.render(treeNode6);
                    }
                    markupWriter.tag("/u");
                    return;
                } else {
                    // Any other node this role claims is transparent: only its children are
                    // written.
                    Node next7;
                    for (Node treeNode7 = treeNode.getFirstChild(); treeNode7 != null; treeNode7 = next7) {
                        next7 = treeNode7.getNext();
                        contentWarningHolder.render(treeNode7);
                    }
                    return;
                }
            default: {
                // extendAttributes lets the context's attribute providers add attributes to the
                // del tag, starting from an empty map.
                markupWriter.tag("del", contentWarningHolder.extendAttributes(treeNode, "del", Collections.EMPTY_MAP), false);
                Node next8;
                for (Node treeNode8 = treeNode.getFirstChild(); treeNode8 != null; treeNode8 = next8) {
                    next8 = treeNode8.getNext();
                    contentWarningHolder.render(treeNode8);
                }
                markupWriter.tag("/del");
                return;
            }
        }
    }

    @Override // org.commonmark.renderer.NodeRenderer
    public final Set getNodeTypes() {
        switch (this.kind) {
            case 0:
                // This set must list every class that the kind 0 branch of render tests; otherwise
                // those nodes never reach this renderer.
                return ArrayUtils.toSet(new Class[]{Text.class, Code.class, UrlLinkNode.class, HtmlTextBlock.class, PlainBlock.class, TableBlock.class, Paragraph.class, Heading.class, BlockQuote.class, BulletList.class, OrderedList.class, ListItem.class, IndentedCodeBlock.class, ThematicBreak.class, HardLineBreak.class});
            case 1:
                // Link appears here, so kind 1 handles all Link nodes, including the ones it
                // writes without an anchor.
                return ArrayUtils.toSet(new Class[]{UnderlineNode.class, HtmlBlock.class, Link.class});
            default: {
                // Builds an unmodifiable one-element set holding StrikethroughNode.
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
     * Renders each child through the context in order, reading the next sibling first.
     */
    public void renderChildren(Node treeNode) {
        Node next;
        for (Node treeNode2 = treeNode.getFirstChild(); treeNode2 != null; treeNode2 = next) {
            next = treeNode2.getNext();
            this.visitor.render(treeNode2);
        }
    }

    /**
     * Writes an opening tag with map, then the children, then the matching closing tag; e.g. "p"
     * gives <p>…</p>.
     */
    public void renderTag(String str, Node treeNode, Map map) {
        HtmlWriter markupWriter = this.htmlWriter;
        markupWriter.tag(str, map, false);
        renderChildren(treeNode);
        markupWriter.tag("/".concat(str));
    }
}
