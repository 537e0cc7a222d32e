/*
 * Resumption object for SuspendingLoader.load. u records the resumed value and sets the top bit of
 * label. It then calls load again with a null first argument and this object, returning its
 * result. locale is not assigned here.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.Continuation;

public final class SuspendCallContinuation5 extends vh1 {
    public Ref.ObjectRef locale;
    public Object value;
    public int label;
    public final SuspendingLoader owner;

    public SuspendCallContinuation5(SuspendingLoader loader, Continuation continuation) {
        super(continuation);
        owner = loader;
    }

    @Override
    public final Object u(Object value) {
        this.value = value;
        label |= 0x80000000;
        return owner.load(null, this);
    }
}
