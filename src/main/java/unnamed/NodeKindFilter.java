/*
 * Filters nodes by a byte kind fixed at construction. Kind 0 matches nodes that are not Stateful
 * or have no children, and kind 1 matches nodes without a parent. Any other kind matches nothing.
 */
package unnamed;

public final class NodeKindFilter implements NodeFilter {

    public final byte kind;

    public NodeKindFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean matches(BaseState node) {
        byte b = this.kind;
        switch (b) {
            case 0:
                // Only a stateful node with children counts as non-empty
                return !(node instanceof Stateful) || ((Stateful)node).children().size() == 0;
            case 1:
                return node.parent == null;
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        byte b = this.kind;
        switch (b) {
            case 0:
                return "empty";
            case 1:
                return "root";
            default:
                // Any kind other than 0 or 1 prints as "target", though matches returns false for
                // it.
                return "target";
        }
    }
}
