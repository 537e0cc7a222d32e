/*
 * Stores a 128-bit identifier as two longs, giving value equality, ordering and canonical
 * hyphenated text. Ordering compares the high half first, and the low half only settles ties.
 * toString fills a 36-byte buffer in five blocks separated at fixed positions.
 */
package unnamed;

import java.io.Serializable;

public final class Uuid implements Comparable, Serializable {

    /**
     * Both halves are zero.
     */
    public static final Uuid NIL = new Uuid(0L, 0L);

    public final long mostSignificantBits;

    public final long leastSignificantBits;

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    @Override
    public final int compareTo(Object o) {
        Uuid that = (Uuid) o;
        long n = this.mostSignificantBits;
        long n2 = that.mostSignificantBits;
        // The low halves are compared only when the high halves are equal.
        return n != n2 ? ApiErrorFactory.compareLongs(n, n2) : ApiErrorFactory.compareLongs(this.leastSignificantBits, that.leastSignificantBits);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Uuid)) {
            return false;
        }
        final Uuid uuid = (Uuid) o;
        return this.mostSignificantBits == uuid.mostSignificantBits &&
               this.leastSignificantBits == uuid.leastSignificantBits;
    }

    @Override
    public final int hashCode() {
        // Combines both halves with XOR before hashing, so swapping the two halves gives the same
        // hash.
        return Long.hashCode(this.mostSignificantBits ^ this.leastSignificantBits);
    }

    @Override
    public final String toString() {
        // The offsets and byte ranges line up at two characters per byte: bytes 0–4 fill indices
        // 0–7, 4–6 fill 9–12, 6–8 fill 14–17, then the low half's bytes 0–2 fill 19–22 and 2–8
        // fill 24–35.
        byte[] array = new byte[36];
        final long mostSignificantBits = this.mostSignificantBits;
        SliderTabHelpers.encodeBlock(mostSignificantBits, array, 0, 0, 4);
        // Separator bytes go at indices 8, 13, 18 and 23, between the five blocks.
        array[8] = 45;
        SliderTabHelpers.encodeBlock(mostSignificantBits, array, 9, 4, 6);
        array[13] = 45;
        SliderTabHelpers.encodeBlock(mostSignificantBits, array, 14, 6, 8);
        array[18] = 45;
        final long leastSignificantBits = this.leastSignificantBits;
        SliderTabHelpers.encodeBlock(leastSignificantBits, array, 19, 0, 2);
        array[23] = 45;
        SliderTabHelpers.encodeBlock(leastSignificantBits, array, 24, 2, 8);
        return new String(array, Charsets2.DEFAULT);
    }
}
