package unnamed;

/**
 * A growable first-in first-out ring of ints. buffers holds the values, size is the index mask
 * (length - 1, so the length stays a power of two), allocatedCount is the tail and maxSize the
 * head; head equal to tail means empty.
 */
public final class IntRingBuffer {
    public Object buffers;
    public int allocatedCount;
    public int size;
    public int maxSize;

    public IntRingBuffer() {
        this.buffers = new int[8];
        this.size = 7;
    }

    /** Appends a value, doubling the ring once the tail catches up with the head. */
    public void add(int value) {
        int[] buffer = (int[]) this.buffers;
        buffer[this.allocatedCount] = value;
        this.allocatedCount = (this.allocatedCount + 1) & this.size;
        if (this.allocatedCount == this.maxSize) {
            int headLength = buffer.length - this.maxSize;
            int[] grown = new int[buffer.length << 1];
            System.arraycopy(buffer, this.maxSize, grown, 0, headLength);
            System.arraycopy(buffer, 0, grown, headLength, this.maxSize);
            this.buffers = grown;
            this.maxSize = 0;
            this.allocatedCount = buffer.length;
            this.size = grown.length - 1;
        }
    }

    public void clear() {
        this.allocatedCount = this.maxSize;
    }
}
