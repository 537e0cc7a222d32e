/*
 * Base for linked-list nodes that count cleaned slots and incoming pointers in one int. That int
 * is updated through an AtomicIntegerFieldUpdater and read or compared-and-swapped through Unsafe
 * at a cached field offset. A node counts as removed only when the whole int equals the subclass's
 * getLimit and a next node exists, so the last node never does.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import sun.misc.Unsafe;

// The high 16 bits of the state count pointers to this node, the low bits count cleaned slots.
public abstract class RefCountedNode extends LinkedListNode implements IncompleteMarker {

    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(RefCountedNode.class, "cleanedAndPointers$volatile");
    public static final long cleanedAndPointersOffset;
    public final long id;
    private volatile int cleanedAndPointers$volatile;

    static {
        try {
            cleanedAndPointersOffset = UnsafeHolder.unsafe.objectFieldOffset(RefCountedNode.class.getDeclaredField("cleanedAndPointers$volatile"));
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public RefCountedNode(long index, RefCountedNode previous, int pointers) {
        super(previous);
        this.id = index;
        // Each initial pointer adds 65536 (1 << 16); for example, 2 pointers start the state at
        // 131072 with no cleaned slots.
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    public abstract int getLimit();

    public abstract void handle(int i, CoroutineContext coroutineContext);

    @Override
    public final boolean isRemoved() {
        // The pointer bits take part in the comparison, so a node stays unremoved while the packed
        // value differs from the limit.
        return UnsafeHolder.unsafe.getIntVolatile(this, cleanedAndPointersOffset) == getLimit() && getNext() != null;
    }

    public final boolean decrementPointers() {
        // Drops one pointer by subtracting 65536, and returns true when the new value equals the
        // limit and a next node exists.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getLimit() && getNext() != null;
    }

    public final void incrementPointers() {
        // Adds one cleaned slot in the low bits, and unlinks the node at once if that brings the
        // value to the limit.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getLimit()) {
            unlink();
        }
    }

    public final boolean tryIncrementPointers() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            int intVolatile = unsafe.getIntVolatile(this, cleanedAndPointersOffset);
            // CAS loop that adds a pointer unless the node already counts as removed; a lost race
            // rereads and retries, so false means the node was removed.
            if (intVolatile != getLimit() || getNext() == null) {
                if (unsafe.compareAndSwapInt(this, cleanedAndPointersOffset, intVolatile, intVolatile + 65536)) {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Throws any Throwable without checked-exception declarations by relying on generic erasure;
     * the RuntimeException return type lets callers write throw rethrowUnchecked(e).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
