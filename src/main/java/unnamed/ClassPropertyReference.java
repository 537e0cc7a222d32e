package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

/** Kotlin's PropertyReference1Impl (a property reference on a class), its get under the name o. */
public class ClassPropertyReference extends PropertyReference1Impl {
    public ClassPropertyReference(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    public Object o(Object receiver) {
        return super.get(receiver);
    }

    @Override
    public Object get(Object receiver) {
        return o(receiver);
    }
}
