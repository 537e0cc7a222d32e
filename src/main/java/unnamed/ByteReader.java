package unnamed;

public interface ByteReader {
    /**
     * This is a single abstract method, so a lambda or method reference can implement it.
     */
    int read(byte[] bytes, int offset, int length);
}
