/*
 * Builds a small tree of VisitorNode and LiteralExpression. It walks the tree with a
 * ViewListBinder that records each literal and unlinks it, then checks the visit order, what is
 * left of the tree and the literal's toString.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class NodeVisitorTest {

    @Test
    public void visitorWalksChildrenInOrderAndDispatchesLiterals() {
        VisitorNode root = new VisitorNode();
        VisitorNode nested = new VisitorNode();
        root.appendChild(new LiteralExpression("a"));
        root.appendChild(nested);
        nested.appendChild(new LiteralExpression("b"));
        // The tree is a, then a nested node holding b, then c, so depth-first order gives a, b, c.
        root.appendChild(new LiteralExpression("c"));
        List<String> seen = new ArrayList<>();
        root.accept(new ViewListBinder() {
            @Override
            public void visitLiteral(LiteralExpression node) {
                seen.add(node.value);
                // unlinking the visited node must not stop the walk
                node.unlink();
            }
        });
        assertEquals(List.of("a", "b", "c"), seen);
        // Every literal is unlinked during the walk, so the nested node, which held only b, is now
        // root's first child.
        assertEquals(nested, root.firstChild);
        // toString labels the value as literal.
        assertEquals("LiteralExpression{literal=x}", new LiteralExpression("x").toString());
    }
}
