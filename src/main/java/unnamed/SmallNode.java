package unnamed;

import java.util.List;

/** Small text of a parsed MFM text (the <small> tag): its child nodes. */
public final class SmallNode implements MathSpec {
    public final List<MathSpec> children;

    public SmallNode(List<MathSpec> children) {
        this.children = children;
    }
}
