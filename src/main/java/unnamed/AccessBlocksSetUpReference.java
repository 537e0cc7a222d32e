package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The access-blocks view model's setUp as a callable (a list's retry after the screen failed to
 * load): every list the server offers is loaded again.
 */
public final class AccessBlocksSetUpReference extends FunctionReferenceImpl implements Provider2 {
    public AccessBlocksSetUpReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        ((AccessBlocksViewModel) this.receiver).setUp();
        return UnitObject.instance;
    }
}
