package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0, its invoke under the name b (raw, as Kotlin's function references implement it). */
public interface NoArgFunction extends Function0 {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
