package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A Kotlin reference to a member bound to its receiver (FunctionReferenceImpl); kind 8 is
 * CountFormatter.number.
 */
public final class BoundMethodReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public final byte kind;

    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    /** A reference that stands for its method only (compared by FunctionAdapter's getFunctionDelegate). */
    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        this(arity, receiver, owner, name, signature, flags, (byte) 0);
    }

    @Override
    public Object invoke(Object value) {
        return ((CountFormatter) this.receiver).number(((Number) value).longValue());
    }
}
