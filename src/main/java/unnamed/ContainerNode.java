/*
 * Models a tree node whose type code is stored in the inherited flags, with an offset and separate
 * lists of leaf and container children. The finders and toString read the children in insertion
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContainerNode extends TouchHelperCallback {

    public final long offset;

    public final ArrayList<LeafNode> leaves;

    public final ArrayList<ContainerNode> containers;

    public ContainerNode(int type, long offset) {
        super(type);
        this.offset = offset;
        this.leaves = new ArrayList<LeafNode>();
        this.containers = new ArrayList<ContainerNode>();
    }

    /**
     * Linear scan returning the first child container whose type matches, or null if none does;
     * duplicates after the first are never returned.
     */
    public ContainerNode findContainer(int type) {
        int childrenAtomsSize = containers.size();
        for (int i = 0; i < childrenAtomsSize; i++) {
            ContainerNode atom = containers.get(i);
            if (atom.flags == type) {
                return atom;
            }
        }
        return null;
    }

    /**
     * Same first-match rule as findContainer, applied to the leaf list.
     */
    public LeafNode findLeaf(int type) {
        int leafSize = leaves.size();
        for (int i = 0; i < leafSize; i++) {
            LeafNode atom = leaves.get(i);
            if (atom.flags == type) {
                return atom;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        String leavesString = Arrays.toString(leaves.toArray());
        // The type is printed through intToFourCharString, followed by both child lists.
        return TouchHelperCallback.intToFourCharString(flags)
                + " leaves: "
                + leavesString
                + " containers: "
                + Arrays.toString(containers.toArray());
    }

}
