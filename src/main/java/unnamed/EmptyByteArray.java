package unnamed;

/** OkHttp's shared empty byte array, which its byte comparisons name. */
public final class EmptyByteArray {
    public static final byte[] a = new byte[0];

    private EmptyByteArray() {
    }
}
