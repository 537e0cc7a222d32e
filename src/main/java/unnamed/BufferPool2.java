/*
 * Keeps a synchronized stack of reusable Payload buffers and counts how many are handed out, so
 * trim can cap the pooled ones by a byte budget. In int mode, the same fields instead form a
 * power-of-two ring buffer. The four fields mean different things in each mode, because methods
 * cast buffers to the mode's array type. An instance must stay in the mode its constructor chose.
 */
package unnamed;

import java.util.Arrays;

// Pool of 64 KiB payloads; the no-arg constructor instead sets it up as a growable int ring buffer.
public final class BufferPool2 {
    /**
     * Payload[] in pool mode, int[] in ring mode.
     */
    public Object buffers;
    /**
     * Pool mode: payloads currently handed out. Ring mode: write index (tail).
     */
    public int allocatedCount;
    /**
     * Pool mode: count of pooled payloads, stored at indices below this. Ring mode: capacity minus
     * one, used as the index mask.
     */
    public int size;
    /**
     * Pool mode: byte budget, -1 until set. Ring mode: read index (head), starting at 0.
     */
    public int maxSize;

    public BufferPool2(BlockParser... initialBuffers) {
        this.allocatedCount = 0;
        this.maxSize = -1;
        this.size = 0;
        this.buffers = initialBuffers;
    }

    public BufferPool2() {
        this.buffers = new int[8];
        this.size = 7;
    }

    // Appends to the ring buffer, doubling it once the tail catches up with the head.
    public void add(int value) {
        int[] buffer = (int[]) this.buffers;
        buffer[this.allocatedCount] = value;
        // Masking wraps the index, e.g. with capacity 8 and mask 7, index 7 advances to 0.
        this.allocatedCount = (this.allocatedCount + 1) & this.size;
        int maxSize1 = this.maxSize;
        if (this.allocatedCount == maxSize1) {
            // Full: with capacity 8 and head 3, elements 3..7 move to 0..4 and 0..2 to 5..7,
            // leaving head 0, tail 8 and mask 15 in a 16-slot array.
            int spaceUsed = buffer.length - maxSize1;
            int newArrayLength = buffer.length << 1;
            int[] temporaryBuffer = new int[newArrayLength];
            System.arraycopy(buffer, this.maxSize, temporaryBuffer, 0, spaceUsed);
            System.arraycopy((int[]) this.buffers, 0, temporaryBuffer, spaceUsed, this.maxSize);
            this.buffers = temporaryBuffer;
            this.maxSize = 0;
            this.allocatedCount = buffer.length;
            this.size = newArrayLength - 1;
        }
    }

    public synchronized Payload acquire() {
        Payload item;
        this.allocatedCount++;
        int buffersSize = this.size;
        if (buffersSize > 0) {
            item = ((Payload[]) this.buffers)[--buffersSize];
            this.size = buffersSize;
            item.getClass();
            ((Payload[]) this.buffers)[buffersSize] = null;
        } else {
            item = new Payload(0, new byte[65536]);
            Payload[] pool = (Payload[]) this.buffers;
            // Grows the array once more payloads are out than it has slots, so release has room to
            // push each one back; doubling starts from at least 1 slot for an empty array.
            if (this.allocatedCount > pool.length) {
                this.buffers = (Payload[]) Arrays.copyOf(pool, Math.max(1, pool.length * 2));
            }
        }
        return item;
    }

    public synchronized void release(PoolNode firstPoolNode) {
        while (firstPoolNode != null) {
            int i = this.size;
            this.size = i + 1;
            Payload bufferData = (Payload) firstPoolNode.buffer;
            bufferData.getClass();
            ((Payload[]) this.buffers)[i] = bufferData;
            this.allocatedCount--;
            firstPoolNode = (PoolNode) firstPoolNode.next;
            // The walk ends at the end of the chain or at the first following node whose buffer is
            // null.
            if (firstPoolNode != null && ((Payload) firstPoolNode.buffer) == null) {
                firstPoolNode = null;
            }
        }
    }

    public synchronized void setMaxSize(int maxBufferSize) {
        boolean isDecrease = maxBufferSize < this.maxSize;
        this.maxSize = maxBufferSize;
        if (isDecrease) {
            trim();
        }
    }

    public synchronized void trim() {
        int ceilDivide = CacheUtil.ceilDivide(this.maxSize, 65536);
        // Pooled payloads kept equal the budget in 64 KiB units minus those handed out, never
        // below zero; e.g. if ceilDivide gives 4 and 3 are out, one pooled payload stays.
        int targetSize = Math.max(0, ceilDivide - this.allocatedCount);

        int currentSize = this.size;
        if (targetSize >= currentSize) {
            return;
        }
        Arrays.fill((Payload[]) this.buffers, targetSize, currentSize, (Object) null);
        this.size = targetSize;
    }

    /**
     * Leaves buffers null and every counter at zero.
     */
    public BufferPool2(int i) {}
}
