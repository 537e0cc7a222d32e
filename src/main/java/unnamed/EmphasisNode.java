package unnamed;

import java.util.List;

/** Italic text of a parsed MFM text: its child nodes. */
public final class EmphasisNode implements MathSpec {
    public final List<MathSpec> children;

    public EmphasisNode(List<MathSpec> children) {
        this.children = children;
    }
}
