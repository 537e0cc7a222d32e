/*
 * Describes byte arrays to a kh0 pool: a() gives 1, b() gives the tag "ByteArrayPool", c()
 * measures an array by its length, and newArray allocates one of the requested size.
 */
package unnamed;

public final class ByteArrayPoolConfig implements kh0 {
    @Override
    public final int a() {
        return 1;
    }

    @Override
    public final String b() {
        return "ByteArrayPool";
    }

    @Override
    public final int c(Object obj) {
        return ((byte[]) obj).length;
    }

    @Override
    public final Object newArray(int size) {
        return new byte[size];
    }
}
