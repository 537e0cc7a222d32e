/*
 * Kotlin function reference to the no-argument constructor of AppUpdatesPreferenceFragment, used
 * as a Provider2 factory; each invoke returns a new fragment.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NewInstanceFunction extends FunctionReferenceImpl implements Provider2 {
    /**
     * Arity 0 and the name "<init>" with signature "()V" describe a constructor reference taking
     * no arguments.
     */
    public static final NewInstanceFunction INSTANCE = new NewInstanceFunction(
        0, AppUpdatesPreferenceFragment.class, "<init>", "<init>()V", 0
    );

    @Override
    public final Object invoke() {
        return new AppUpdatesPreferenceFragment();
    }

    public NewInstanceFunction(
        final int arity,
        final Class owner,
        final String name,
        final String signature,
        final int flags
    ) {
        super(arity, owner, name, signature, flags);
    }
}
