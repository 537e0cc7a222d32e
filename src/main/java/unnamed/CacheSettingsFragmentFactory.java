/*
 * A function-reference singleton that builds a new CacheSettingsFragment each time it is invoked
 * with no arguments. CONSTRUCTOR is the shared instance for callers that expect a zero-argument
 * provider.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CacheSettingsFragmentFactory extends FunctionReferenceImpl implements Provider2 {
    public static final CacheSettingsFragmentFactory CONSTRUCTOR = new CacheSettingsFragmentFactory(0, CacheSettingsFragment.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        return new CacheSettingsFragment();
    }

    public CacheSettingsFragmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
