/*
 * Immutable node holding a list of child MathSpec nodes. Equality and hash delegate to that list,
 * so two BoldNodes are equal exactly when their child lists are equal. The list is stored as
 * passed, not copied.
 */
package unnamed;

import java.util.List;

public final class BoldNode implements MathSpec {

    public final List<MathSpec> children;

    public BoldNode(List<MathSpec> list) {
        this.children = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoldNode)) {
            return false;
        }
        return this.children.equals(((BoldNode) obj).children);
    }

    public int hashCode() {
        return this.children.hashCode();
    }

    public String toString() {
        return ApiErrorFactory.concat("Bold(children=", ")", this.children);
    }
}
