/*
 * Implements a concurrent doubly linked node whose next and prev links are read and written as
 * volatile fields through Unsafe offsets. getNext treats the ChannelSegments.CLOSED marker as no
 * successor. unlink splices a node out by finding the nearest live neighbours on each side and
 * linking them to each other, retrying while a neighbour is removed concurrently.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LinkedListNode {

    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    public abstract boolean isRemoved();

    public static final AtomicReferenceFieldUpdater nextUpdater;
    public static final long nextOffset;
    public static final AtomicReferenceFieldUpdater prevUpdater;
    public static final long prevOffset;

    static {
        nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_next$volatile");
        try {
            //noinspection deprecation
            nextOffset = UnsafeHolder.UNSAFE.objectFieldOffset(LinkedListNode.class.getDeclaredField("_next$volatile"));

            prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_prev$volatile");
            //noinspection deprecation
            prevOffset = UnsafeHolder.UNSAFE.objectFieldOffset(LinkedListNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public LinkedListNode(RefCountedNode initialPrev) {
        super();
        _prev$volatile = initialPrev;
    }

    @SuppressWarnings("unchecked")
    public final LinkedListNode getNext() {
        Object next;
        //noinspection deprecation
        next = UnsafeHolder.UNSAFE.getObjectVolatile(this, nextOffset);
        // A CLOSED marker in the next field is reported as null, the same as having no next node.
        return next != ChannelSegments.CLOSED ? (LinkedListNode) next : null;
    }

    @SuppressWarnings("unchecked")
    public final void clearPrev() {
        //noinspection deprecation
        UnsafeHolder.UNSAFE.putObjectVolatile(this, prevOffset, null);
    }

    public final void unlink() {
        // A node whose next is null or CLOSED is the tail and is never unlinked.
        if (getNext() == null) return;
        while (true) {
            //noinspection deprecation
            LinkedListNode prev = (LinkedListNode) UnsafeHolder.UNSAFE.getObjectVolatile(this, prevOffset);
            // Walks back through removed predecessors until it reaches a live one or runs out, in
            // which case prev stays null.
            while (prev != null) {
                if (!prev.isRemoved()) break;
                //noinspection deprecation
                prev = (LinkedListNode) UnsafeHolder.UNSAFE.getObjectVolatile(prev, prevOffset);
            }

            LinkedListNode next = getNext();
            // skip removed successors, but never past the last node
            while (next.isRemoved()) {
                LinkedListNode after = next.getNext();
                if (after == null) break;
                next = after;
            }
            Object oldPrev;
            do {
                //noinspection deprecation
                oldPrev = UnsafeHolder.UNSAFE.getObjectVolatile(next, prevOffset);
            } while (!ViewHelpers.casNextLink(next, oldPrev, oldPrev == null ? null : prev));
            if (prev != null) {
                //noinspection deprecation
                UnsafeHolder.UNSAFE.putObjectVolatile(prev, nextOffset, next);
            }
            // If either neighbour was removed during the splice, the whole search repeats so no
            // removed node stays linked; a removed next that is the tail is accepted.
            if ((next.isRemoved() && (next.getNext() != null)) || (prev != null && prev.isRemoved()))
                continue;
            return;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
