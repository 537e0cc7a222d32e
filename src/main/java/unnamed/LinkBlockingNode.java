package unnamed;

import org.commonmark.node.CustomNode;

/** An inline node whose links HtmlNodeRenderer writes as their text alone, without an <a> of their own. */
public final class LinkBlockingNode extends CustomNode {
}
