/*
 * Serves as a hash key for a byte range: two keys are equal when offset, start, end and the array
 * contents all match, and hashCode folds the same four values.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {

    public final int start, end;
    /**
     * Stored as given, not copied; equality uses its contents, so the array must not change while
     * the key sits in a hash map.
     */
    public final byte[] data;
    public final int offset;

    public ByteArrayKey(byte[] data, int offset, int start, int end) {
        super();
        this.offset = offset;
        this.data = data;
        this.start = start;
        this.end = end;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ByteArrayKey.class != o.getClass()) return false;
        ByteArrayKey result = (ByteArrayKey) o;
        return offset == result.offset && start == result.start && end == result.end && Arrays.equals(data, result.data);
    }

    @Override
    public int hashCode() {
        int hash = offset;
        hash = 31 * hash + Arrays.hashCode(data);
        hash = 31 * hash + start;
        hash = 31 * hash + end;
        return hash;
    }


}
