/*
 * A no-argument function reference to TransferAndCrashSettingsFragment's constructor. The shared
 * CONSTRUCTOR instance describes it with arity 0 and signature <init>()V, and every invoke returns
 * a new fragment.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Creates a new {@link TransferAndCrashSettingsFragment}.
 */
public final class TransferSettingsFactory extends FunctionReferenceImpl implements Provider2 {
    public static final TransferSettingsFactory CONSTRUCTOR = new TransferSettingsFactory(
            0, TransferAndCrashSettingsFragment.class, "<init>", "<init>()V", 0
    );

    @Override
    public final Object invoke() {
        return new TransferAndCrashSettingsFragment();
    }

    public TransferSettingsFactory(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
}
