package unnamed;

/** Small static helpers: hashing and random-bit steps. */
public abstract class ImageViewModel {
    /** The hash of a long, as Long.hashCode. */
    public static int hashLong(long value) {
        return Long.hashCode(value);
    }

    /** Spreads a hash code's bits over the low bits (the murmur3 mix hash tables use). */
    public static int smearHash(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }

    /** The upper bitCount bits of value, as a non-negative int (0 for a bitCount of 0). */
    public static int upperBits(int value, int bitCount) {
        return (value >>> (32 - bitCount)) & ((-bitCount) >> 31);
    }
}
