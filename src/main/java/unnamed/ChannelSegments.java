/*
 * Walks a linked list of numbered segments forward to the first segment whose id is at least the
 * target and that is not removed, creating missing segments on the way. If it meets a CLOSED link
 * instead, it returns that marker.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ChannelSegments {
    public static final SymbolHolder CLOSED = new SymbolHolder("CLOSED", (byte) 11);

    public static final Object findSegment(RefCountedNode refCountedNode, long j, BinaryOperation binaryOperation) {
        // The loop ends only on a live node with id >= j. For example, starting at id 3 with j =
        // 5, it steps through 4 to 5.
        while (refCountedNode.id < j || refCountedNode.isRemoved()) {
            SymbolHolder closed = CLOSED;
            Object objectVolatile = UnsafeHolder.unsafe.getObjectVolatile(refCountedNode, LinkedListNode.nextOffset);
            if (objectVolatile == closed) {
                return closed;
            }
            RefCountedNode next = (RefCountedNode) objectVolatile;
            if (next == null) {
                // No following segment yet: create one and try to link it, retrying on contention
                next = (RefCountedNode) binaryOperation.combine(Long.valueOf(refCountedNode.id + 1), refCountedNode);
                AtomicReferenceFieldUpdater nextUpdater = LinkedListNode.nextUpdater;
                // If another thread linked a node first, the loop rereads next and the node made
                // here is not used.
                if (!ViewHelpers.casInitialLink(refCountedNode, next)) {
                    continue;
                }
                // If the current node was removed in the meantime, it is unlinked now that it has
                // a successor.
                if (refCountedNode.isRemoved()) {
                    refCountedNode.unlink();
                }
            }
            refCountedNode = next;
        }
        return refCountedNode;
    }
}
