/*
 * A lock-free task queue built over kotlinx's LockFreeTaskQueueCore, whose current core sits in a
 * volatile field read and swapped through Unsafe. When a core cannot take an add or a removal
 * because it has been frozen, the field is moved to that core's successor by compare-and-swap and
 * the operation is retried on the new core. addTask and removeFirst both loop this way, and size
 * reads whichever core is current.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.internal.LockFreeTaskQueueCore;
import sun.misc.Unsafe;

public class LockFreeQueue {
    public static final AtomicReferenceFieldUpdater curUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");
    public static final long curOffset;
    /**
     * The first core holds 8 slots, and false leaves it open to more than one consumer.
     */
    private volatile Object _cur$volatile = new LockFreeTaskQueueCore(8, false);

    static {
        try {
            // The Unsafe reads and swaps below need this field offset; a failure here escapes
            // unchecked from class initialisation.
            curOffset = UnsafeHolder.UNSAFE.objectFieldOffset(LockFreeQueue.class.getDeclaredField("_cur$volatile"));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final boolean addTask(Runnable runnable) {
        while (true) {
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            long offset = curOffset;
            LockFreeTaskQueueCore current = (LockFreeTaskQueueCore) unsafe.getObjectVolatile(this, offset);
            int addResult = current.addLast(runnable);
            if (addResult == 0) {
                return true;
            }
            if (addResult == 1) {
                LockFreeTaskQueueCore next = current.next();
                Unsafe casUnsafe = UnsafeHolder.UNSAFE;
                // The empty loop stops once the swap succeeds or another thread has already moved
                // the field off this core; either way, the outer loop reads the new core and tries
                // the add again.
                while (!casUnsafe.compareAndSwapObject(this, offset, current, next) && casUnsafe.getObjectVolatile(this, offset) == current) {
                }
            } else if (addResult == 2) {
                // false means the core is closed and the task was not added.
                return false;
            }
        }
    }

    public final int size() {
        LockFreeTaskQueueCore current = (LockFreeTaskQueueCore) UnsafeHolder.UNSAFE.getObjectVolatile(this, curOffset);
        // Bits 0–29 and bits 30–59 of the state hold two counters. The size is their difference
        // masked to 30 bits, so it wraps. For example, 7 and 3 give 4. (The core's state is
        // private to kotlinx's LockFreeTaskQueueCore: its getSize() reads it so.)
        return current.getSize();
    }

    public final Object removeFirst() {
        while (true) {
            Unsafe unsafe = UnsafeHolder.UNSAFE;
            long offset = curOffset;
            LockFreeTaskQueueCore current = (LockFreeTaskQueueCore) unsafe.getObjectVolatile(this, offset);
            Object element = current.removeFirstOrNull();
            // Every other value, including null from an empty core, goes back to the caller;
            // REMOVE_FROZEN means the elements now live in the successor core.
            if (element != LockFreeTaskQueueCore.REMOVE_FROZEN) {
                return element;
            }
            LockFreeTaskQueueCore next = current.next();
            while (true) {
                Unsafe casUnsafe = UnsafeHolder.UNSAFE;
                if (casUnsafe.compareAndSwapObject(this, offset, current, next) || casUnsafe.getObjectVolatile(this, offset) != current) {
                    break;
                }
            }
        }
    }

    /**
     * The generic cast lets a checked Throwable escape undeclared; the RuntimeException return
     * type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
