/*
 * Block node that only holds a list of items, stored without copying.
 */
package unnamed;

import java.util.List;

public final class NodeList extends BlockNode {
    public final List items;

    public NodeList(List list) {
        this.items = list;
    }
}
