package unnamed;

import kotlin.jvm.functions.Function0;

public interface ValueSupplier extends Function0 {
    /**
     * Callers get the OpenHelper through this single method.
     */
    Object get();

    /** Kotlin's invoke, which callers taking a Function0 call: this supplier's get. */
    @Override
    default Object invoke() {
        return get();
    }
}
