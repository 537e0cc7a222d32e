/*
 * Keeps small free-lists of ByteSegment objects in an array of atomic buckets, picked from the
 * calling thread's id. obtain reuses recycled segments and recycle returns segments to them. A
 * bucket's head segment stores in limit the total byte count of its chain. Swapping EMPTY_SEGMENT
 * into a bucket marks it busy, so a concurrent caller allocates or drops a segment instead of
 * waiting.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

// Pools segments in per-thread buckets; each bucket keeps at most 64 KiB.
public abstract class BufferPool {
    public static final ByteSegment EMPTY_SEGMENT;
    public static final int bucketCount;
    public static final AtomicReference[] buckets;

    static {
        ByteSegment byteSegment = new ByteSegment(new byte[0], 0, 0, false, false);
        EMPTY_SEGMENT = byteSegment;
        // Rounds down to a power of two so that bucketCount - 1 works as a bit mask. For example,
        // 4 processors give highestOneBit(7) = 4, and one processor gives 1, so every thread
        // shares bucket 0.
        int highestOneBit = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        bucketCount = highestOneBit;
        AtomicReference[] atomicReferenceArr = new AtomicReference[highestOneBit];
        for (int i3 = 0; i3 < highestOneBit; i3++) {
            atomicReferenceArr[i3] = new AtomicReference();
        }
        buckets = atomicReferenceArr;
    }

    public static final ByteSegment obtain() {
        int i = (int) (Thread.currentThread().getId() & (bucketCount - 1L));
        AtomicReference atomicReference = buckets[i];
        ByteSegment byteSegment2 = EMPTY_SEGMENT;
        ByteSegment byteSegment3 = (ByteSegment) atomicReference.getAndSet(byteSegment2);
        // Another thread holds this bucket right now, so a fresh segment is allocated instead of
        // waiting.
        if (byteSegment3 == byteSegment2) {
            return new ByteSegment();
        }
        if (byteSegment3 == null) {
            atomicReference.set(null);
            return new ByteSegment();
        }
        // Pops the head segment and puts the rest of the chain back. The head's limit held the
        // chain's byte total, so it is reset to 0 for the caller.
        atomicReference.set(byteSegment3.next);
        byteSegment3.next = null;
        byteSegment3.limit = 0;
        return byteSegment3;
    }

    public static final void recycle(ByteSegment segment) {
        int i;
        segment.getClass();
        // Only an unlinked segment may be pooled, and a linked one goes to Logger2.fail. Shared
        // segments are simply not pooled.
        if (segment.next == null && segment.prev == null) {
            if (!segment.shared) {
                int i3 = (int) (Thread.currentThread().getId() & (bucketCount - 1L));
                AtomicReference atomicReference = buckets[i3];
                ByteSegment byteSegment = EMPTY_SEGMENT;
                ByteSegment byteSegment2 = (ByteSegment) atomicReference.getAndSet(byteSegment);
                if (byteSegment2 == byteSegment) {
                    return;
                }
                if (byteSegment2 != null) {
                    i = byteSegment2.limit;
                } else {
                    i = 0;
                }
                if (i >= 65536) {
                    atomicReference.set(byteSegment2);
                    return;
                }
                segment.next = byteSegment2;
                segment.pos = 0;
                // Example: an empty bucket gives 8192, so eight pushes reach 65536 and the ninth
                // segment is dropped.
                segment.limit = i + 8192;
                atomicReference.set(segment);
                return;
            }
            return;
        }
        Logger2.fail("Failed requirement.");
    }
}
