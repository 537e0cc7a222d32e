/*
 * Defines a byte source whose default readInt keeps issuing partial reads until it has four bytes.
 */
package unnamed;

public interface ByteReader {
    int read(byte[] bytes, int offset, int length);

    /** Reads the next four bytes as a big-endian int. */
    default int readInt() {
        byte[] bytes = new byte[4];
        int count = 0;
        while (count < 4) {
            int read = read(bytes, count, 4 - count);
            // A read of zero or fewer bytes before all four arrive counts as end of input; bytes
            // 00 00 01 02 give 258.
            if (read <= 0) {
                throw new IllegalStateException("end of input");
            }
            count += read;
        }
        return (bytes[0] & 0xFF) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | (bytes[3] & 0xFF);
    }
}
