/*
 * Holds two lists as a BlockNode, set once at construction.
 */
package unnamed;

import java.util.List;

public final class ListPair2 extends BlockNode {
    public final List first;
    public final List second;

    public ListPair2(List list, List list2) {
        this.first = list;
        this.second = list2;
    }
}
