/*
 * A single shared function reference to System.currentTimeMillis. b() reads the wall clock on
 * every call and returns it boxed as a Long.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeMillisFunction4 extends FunctionReferenceImpl implements NoArgFunction {
    /**
     * Arity 0, owner, name and JVM signature describe the referenced static method to
     * FunctionReferenceImpl.
     */
    public static final CurrentTimeMillisFunction4 INSTANCE = new CurrentTimeMillisFunction4(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeMillisFunction4(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object b() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
