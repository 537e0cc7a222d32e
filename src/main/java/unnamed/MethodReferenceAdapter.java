/*
 * Calls a method bound to a receiver and taking no arguments. The constructor keeps the receiver
 * and the kind, and invoke casts the receiver to StreamingManager.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** A bound method reference of no arguments, by kind. Kind 1: StreamingManager.captureSoon. */
public final class MethodReferenceAdapter extends FunctionReferenceImpl implements Function0 {
    public final byte kind;

    public MethodReferenceAdapter(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, boundReceiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // An unknown kind fails only when the reference is invoked, not when it is built.
        if (this.kind != 1) {
            throw new IllegalArgumentException("MethodReferenceAdapter kind " + this.kind);
        }
        ((StreamingManager) this.receiver).captureSoon();
        // Kotlin expects a Unit result from a Function0 that returns nothing.
        return Unit.INSTANCE;
    }
}
