/*
 * Reads ints, shorts and byte runs, which may throw ReadException; also skips input.
 */
package unnamed;

public interface ByteReader2 {
    int readInt() throws ReadException;
    short readShort() throws ReadException;
    int readBytes(int length, byte[] buffer) throws ReadException;
    long skip(long amount);
}
