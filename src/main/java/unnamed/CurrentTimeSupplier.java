/*
 * Provides a shared function object whose invoke returns the current wall-clock time in
 * milliseconds as a boxed Long, for code that takes a Provider2 rather than calling the clock
 * directly.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeSupplier
extends FunctionReferenceImpl
implements Provider2 {
    /**
     * The arguments describe the referenced System method so that the reference can report and
     * compare its target.
     */
    public static final CurrentTimeSupplier INSTANCE = new CurrentTimeSupplier(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeSupplier(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }
}
