/*
 * Walks a circular buffer. The count comes from buffer.q and the start from buffer.p, both copied
 * at construction, so later changes to them are not seen. Each call to a emits the item at
 * readIndex, advances it and decrements the count, or sets n to 2 once the count is 0.
 */
package unnamed;

public final class RingBufferIterator extends v0 {
    public final ir6 buffer;
    public int remaining;
    public int readIndex;

    public RingBufferIterator(ir6 buffer) {
        this.buffer = buffer;
        remaining = buffer.q;
        readIndex = buffer.p;
    }

    @Override
    public final void a() {
        int left = this.remaining;
        if (left == 0) {
            this.n = 2;
            return;
        }
        ir6 ring = this.buffer;
        Object[] items = ring.n;
        int index = this.readIndex;
        this.o = items[index];
        this.n = 1;
        // Wraps by modulo buffer.o; for example, with o = 4, index 3 goes to 0.
        this.readIndex = (index + 1) % ring.o;
        left -= 1;
        this.remaining = left;
    }
}
