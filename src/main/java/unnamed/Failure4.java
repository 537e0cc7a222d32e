/*
 * Wraps a throwable together with a handled flag kept as a volatile int. The flag's field offset
 * is computed once, when the class loads, so the flag can be read and changed through Unsafe.
 */
package unnamed;

public class Failure4 {
    public static final long HANDLED_OFFSET;
    public final Throwable cause;
    private volatile int _handled$volatile;

    static {
        try {
            HANDLED_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(Failure4.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable th) {
            // A failure to find the field is rethrown unchecked from the static initializer, so
            // loading the class fails.
            throw rethrow(th);
        }
    }

    public Failure4(Throwable th, boolean z) {
        this.cause = th;
        // 1 means handled and 0 means not handled.
        _handled$volatile = z ? 1 : 0;
    }

    @Override
    public final String toString() {
        return new StringBuilder(getClass().getSimpleName()).append('[').append(this.cause).append(']').toString();
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    static private <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

}
