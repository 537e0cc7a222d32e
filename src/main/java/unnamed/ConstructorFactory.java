/*
 * Supplies ProvidedInstance objects through the shared INSTANCE, a zero-argument reference to that
 * class's constructor. Each invoke builds a separate new instance.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConstructorFactory extends FunctionReferenceImpl implements Provider2 {
    public static final ConstructorFactory INSTANCE = new ConstructorFactory(0, ProvidedInstance.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new ProvidedInstance();
    }

    public ConstructorFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
