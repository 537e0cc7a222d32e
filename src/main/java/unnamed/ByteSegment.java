/*
 * A fixed-size byte buffer segment kept in a circular doubly linked list. data holds the bytes,
 * pos is the next byte to read and limit the first free byte, so limit minus pos bytes are
 * readable. The no-argument constructor creates an owner with a fresh 8192-byte array. sharedCopy
 * makes a non-owner view over the same array and marks both segments shared. writeTo accepts only
 * an owner as sink and may compact an unshared sink to make room.
 */
package unnamed;

public final class ByteSegment {
    public boolean shared;
    public final boolean owner;
    public ByteSegment next;
    public ByteSegment prev;
    public final byte[] data;
    public int pos;
    public int limit;

    public ByteSegment() {
        byte[] bytes = new byte[8192];
        this.data = bytes;
        this.owner = true;
        this.shared = false;
    }

    public ByteSegment(final byte[] byteArray, final int startIndex, final int endIndex, final boolean isShared, final boolean isOwner) {
        byteArray.getClass();
        this.data = byteArray;
        this.pos = startIndex;
        this.limit = endIndex;
        this.shared = isShared;
        this.owner = isOwner;
    }

    /**
     * Unlinks this segment from its ring and returns the segment that followed it, or null when
     * this segment was the only one (its next pointed to itself).
     */
    public final ByteSegment pop() {
        final ByteSegment next = this.next;
        ByteSegment previous;
        if (next == this) {
            previous = null;
        } else {
            previous = next;
        }

        // Both neighbours must be set; a detached segment fails these null checks.
        this.prev.getClass();
        this.prev.next = this.next;
        this.next.getClass();
        this.next.prev = this.prev;

        this.next = null;
        this.prev = null;
        return previous;
    }

    /**
     * Inserts the given segment right after this one; this segment must already be in a ring,
     * since its next is dereferenced.
     */
    public final void push(final ByteSegment byteSegment) {
        byteSegment.getClass();
        byteSegment.prev = this;
        byteSegment.next = this.next;
        this.next.getClass();
        this.next.prev = byteSegment;
        this.next = byteSegment;
    }

    public final ByteSegment sharedCopy() {
        // Both segments now read the same array; the copy is not an owner, so writeTo refuses it
        // as a sink.
        this.shared = true;
        return new ByteSegment(this.data, this.pos, this.limit, true, false);
    }

    /**
     * Copies byteCount bytes from this segment's read position to the sink's write position, then
     * advances this.pos and sink.limit by byteCount.
     */
    public final void writeTo(final ByteSegment sink, final int byteCount) {
        sink.getClass();

        if (!sink.owner) {
            TextUtils2.illegalState("only owner can write");
            return;
        } else {
            int i2 = byteCount;
            int i = sink.limit;
            int i3 = i + i2;
            ByteSegment target = sink;

            // Bytes that would run past the 8192-byte end force compaction of an unshared sink.
            // For example, pos 4000, limit 8000 and byteCount 1000 give 9000; 9000 minus 4000 is
            // 5000, which fits, so the 4000 stored bytes move to index 0 and limit becomes 4000
            // before the copy.
            if (i3 > 8192) {
                // A shared sink cannot be compacted, because other segments read the same array.
                if (target.shared) {
                    ErrorReporter.throwIllegalArgument();
                    return;
                } else {
                    // Even after compaction, the stored bytes plus the new ones must fit in 8192.
                    if (i3 - target.pos > 8192) {
                        ErrorReporter.throwIllegalArgument();
                        return;
                    }

                    // Shift the sink's bytes to the start of its buffer to make room
                    int i4 = target.pos;
                    int i5 = 0;

                    byte[] data = target.data;
                    byte[] toBytes = target.data;
                    ArrayUtils.copyInto(i5, i4, i, data, toBytes);
                    int i6 = target.limit - target.pos;
                    target.limit = i6;
                    target.pos = 0;
                }
            }
            // sink.limit is read again here because compaction may have lowered it.
            int sinkLimit = sink.limit;
            int thisPos = this.pos;
            int thisPos3 = thisPos;
            int sinkWritePos = thisPos + byteCount;
            byte[] data = this.data;
            byte[] toBytes = sink.data;
            ArrayUtils.copyInto(sinkLimit, thisPos3, sinkWritePos, data, toBytes);
            sink.limit += byteCount;
            this.pos += byteCount;
        }
    }

}
