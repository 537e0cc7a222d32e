/*
 * Singleton function reference to the no-argument TranslationSettingsFragment constructor. As a
 * Supplier, each get call returns a new fragment.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Constructor reference that creates a TranslationSettingsFragment.
public final class ConstructorReference2 extends FunctionReferenceImpl implements Supplier {
    /**
     * Arity 0 and the signature "<init>()V" describe a constructor that takes no arguments.
     */
    public static final ConstructorReference2 INSTANCE = new ConstructorReference2(0, TranslationSettingsFragment.class, "<init>", "<init>()V", 0);

    @Override
    public final Object get() {
        return new TranslationSettingsFragment();
    }

    public ConstructorReference2(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ownerClass, name, signature, flags);
    }
}
