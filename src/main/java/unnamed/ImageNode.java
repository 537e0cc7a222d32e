package unnamed;

import java.util.List;
import java.util.Map;

/** A $[name ...] function of a parsed MFM text: the function name, its child nodes and its arguments. */
public final class ImageNode implements MathSpec {
    public final String name;
    public final List<MathSpec> children;
    public final Map args;

    public ImageNode(String name, List<MathSpec> children, Map args) {
        this.name = name;
        this.children = children;
        this.args = args;
    }
}
