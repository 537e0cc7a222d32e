package unnamed;

/**
 * Glide's ByteBufferUtil.SafeArray: the backing array of a heap buffer with the offset and limit
 * that bound its contents.
 */
public final class ArraySlice {
    public final int offset;
    public final int limit;
    public final byte[] array;

    public ArraySlice(int offset, int limit, byte[] array) {
        this.offset = offset;
        this.limit = limit;
        this.array = array;
    }
}
