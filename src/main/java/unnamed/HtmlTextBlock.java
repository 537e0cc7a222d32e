package unnamed;

import org.commonmark.node.CustomBlock;

/** An HTML block of a post as NodeRenderer formats it: HtmlNodeRenderer writes its text as it is. */
public final class HtmlTextBlock extends CustomBlock {
    public String text;
}
